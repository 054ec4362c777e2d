/*
 * Shows a province, city and county picker and returns the chosen address to the caller. The three
 * names start from the intent extras in_string_1 to in_string_3 and seed the picker's default
 * selection. onAddressPicked overwrites them each time the picker reports a choice. The sure
 * button joins them with single spaces into the in_string extra and finishes with result code
 * 20010. Cancel finishes without setting a result.
 */
package com.ixnorel.sixai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnorel.sixai.R;
import com.ixnorel.sixai.base.BaseActivity;
import com.ixnorel.sixai.picker.address.AddressPicker;
import com.ixnorel.sixai.picker.address.annotation.AddressMode;
import com.ixnorel.sixai.picker.address.contract.OnAddressPickedListener;
import com.ixnorel.sixai.picker.address.entity.CityEntity;
import com.ixnorel.sixai.picker.address.entity.CountyEntity;
import com.ixnorel.sixai.picker.address.entity.ProvinceEntity;
import com.ixnorel.sixai.picker.address.utility.AddressJsonParser;

public class AddressDialogActivity extends BaseActivity implements OnAddressPickedListener {

    @BindView(R.id.tv_cancel_address_activity)
    TextView mTvCancel;
    @BindView(R.id.tv_sure_address_activity)
    TextView mTvSure;
    AddressPicker picker;

    private String provinceName;
    private String cityName;
    private String countyName;
    private int selectProvince;
    private int selectCity;
    private int selectCounty;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void initView() {
        provinceName = getIntent().getStringExtra("in_string_1");
        cityName = getIntent().getStringExtra("in_string_2");
        countyName = getIntent().getStringExtra("in_string_3");

        picker = new AddressPicker(this);
        initAddressPicker();
    }

    private void initAddressPicker() {
        //设置数据模式
        picker.setAddressMode("city.json", AddressMode.PROVINCE_CITY_COUNTY, new AddressJsonParser.Builder()
                .provinceCodeField("code")
                .provinceNameField("name")
                .provinceChildField("city")
                .cityCodeField("code")
                .cityNameField("name")
                .cityChildField("area")
                .countyCodeField("code")
                .countyNameField("name")
                .build());
        // The defaults come from the extras read in initView, so this call must follow those
        // reads.
        picker.setDefaultValue(provinceName, cityName, countyName);
        picker.setOnAddressPickedListener(this);
        picker.show();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }


    @OnClick({R.id.tv_cancel_address_activity, R.id.tv_sure_address_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_address_activity:
                finish();
                break;
            case R.id.tv_sure_address_activity:
                Intent intent = new Intent();
                // For example, picks of Guangdong, Shenzhen and Nanshan give "Guangdong Shenzhen
                // Nanshan". If nothing was picked and an extra was missing, string concatenation
                // writes that part as null.
                intent.putExtra("in_string", provinceName + " " + cityName + " " + countyName);
                setResult(20010, intent);
                finish();
                break;
        }
    }

    @Override
    public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
        provinceName = province.getName();
        cityName = city.getName();
        countyName = county.getName();
    }
}
