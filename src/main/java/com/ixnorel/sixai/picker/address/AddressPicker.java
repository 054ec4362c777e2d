/*
 * Shows a bottom dialog with a cancel/confirm bar over a linked three-wheel layout for province,
 * city and county. The first show that has an asset path and a parser starts AssetAddressLoader,
 * which calls back onAddressReceived. That callback stores the provinces and gives the wheels an
 * AddressProvider that reads from them, listing the names for each level and finding the indexes
 * of default names. On confirm, onSure maps the wheel positions back to entities, checking each
 * index, and passes them to the listener, while the mode decides which levels show and whether a
 * county is returned.
 */
package com.ixnorel.sixai.picker.address;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;
import com.ixnorel.sixai.picker.address.annotation.AddressMode;
import com.ixnorel.sixai.picker.address.contract.AddressParser;
import com.ixnorel.sixai.picker.address.contract.AddressReceiver;
import com.ixnorel.sixai.picker.address.contract.OnAddressPickedListener;
import com.ixnorel.sixai.picker.address.entity.CityEntity;
import com.ixnorel.sixai.picker.address.entity.CountyEntity;
import com.ixnorel.sixai.picker.address.entity.ProvinceEntity;
import com.ixnorel.sixai.picker.address.impl.AssetAddressLoader;
import com.ixnorel.sixai.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区三级联动选择框，底部弹出。The data is loaded from an asset on show(); the default names given
 * to setDefaultValue are selected once the data is there. 确定 hands the selected entities to the
 * listener, 取消 only closes.
 */
public class AddressPicker extends Dialog implements AddressReceiver {

    private final Activity activity;
    private final LinkageWheelLayout wheelLayout;
    private String assetPath;
    /**
     * Defaults to all three levels when setAddressMode is never called.
     */
    private int addressMode = AddressMode.PROVINCE_CITY_COUNTY;
    private AddressParser addressParser;
    private OnAddressPickedListener onAddressPickedListener;
    /**
     * Stays empty until the loader answers, so confirming before then passes three nulls.
     */
    private List<ProvinceEntity> provinces = new ArrayList<>();
    /**
     * Set before loading starts, so later show calls never load again.
     */
    private boolean loaded;

    public AddressPicker(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
        // Must come before setContentView, because Android requires window features to be
        // requested first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout topBar = new LinearLayout(activity);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        TextView tvCancel = createButton("取消", 0xFF999999);
        TextView tvSure = createButton("确定", 0xFF487AF8);
        View space = new View(activity);
        topBar.addView(tvCancel);
        // A zero-width view with weight 1 takes all the free width, which pushes 取消 to the left
        // edge and 确定 to the right.
        topBar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        topBar.addView(tvSure);
        // Bar and wheels have fixed heights in dp, converted to pixels for this screen's density.
        root.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtil.dip2px(activity, 48)));

        wheelLayout = new LinkageWheelLayout(activity);
        root.addView(wheelLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtil.dip2px(activity, 220)));
        setContentView(root);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSure();
            }
        });
    }

    /**
     * Each button fills the bar's height and is as wide as its text plus 16dp of padding on each
     * side.
     */
    private TextView createButton(String text, int color) {
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setGravity(Gravity.CENTER);
        int padding = ScreenUtil.dip2px(activity, 16);
        textView.setPadding(padding, 0, padding, 0);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return textView;
    }

    /**
     * 设置数据来源
     *
     * @param assetPath assets下的Json文件
     * @param mode      {@link AddressMode}
     * @param parser    数据解析器
     */
    public void setAddressMode(String assetPath, @AddressMode int mode, AddressParser parser) {
        // Path and parser are used only by the first show that loads data; the mode is read live
        // by the provider and by onSure.
        this.assetPath = assetPath;
        this.addressMode = mode;
        this.addressParser = parser;
    }

    /**
     * 按名称默认选中，数据未加载完时先记下
     */
    public void setDefaultValue(String province, String city, String county) {
        wheelLayout.setDefaultValue(province, city, county);
    }

    public void setOnAddressPickedListener(OnAddressPickedListener listener) {
        this.onAddressPickedListener = listener;
    }

    @Override
    public void show() {
        // The window settings come after super.show: the dialog becomes a full-width sheet at the
        // bottom, as high as its content, on a transparent background.
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Without both a path and a parser nothing loads and the wheels stay empty.
        if (!loaded && assetPath != null && addressParser != null) {
            loaded = true;
            new AssetAddressLoader(activity, assetPath).loadJson(this, addressParser);
        }
    }

    @Override
    public void onAddressReceived(@NonNull List<ProvinceEntity> data) {
        // The list and the provider are replaced together, so the wheels and onSure always read
        // the same data.
        provinces = data;
        wheelLayout.setData(new AddressProvider());
    }

    private void onSure() {
        ProvinceEntity province = null;
        CityEntity city = null;
        CountyEntity county = null;
        // Wheel positions index straight into provinces and into their city and county lists.
        int firstIndex = wheelLayout.getFirstWheelView().getCurrentPosition();
        int secondIndex = wheelLayout.getSecondWheelView().getCurrentPosition();
        int thirdIndex = wheelLayout.getThirdWheelView().getCurrentPosition();
        // Each level is checked against its list size, so stale or empty data gives null for that
        // level and every level below it; an empty province list, for example, gives (null, null,
        // null).
        if (firstIndex < provinces.size()) {
            province = provinces.get(firstIndex);
            if (secondIndex < province.getCityList().size()) {
                city = province.getCityList().get(secondIndex);
                // In PROVINCE_CITY mode the county stays null even though the third wheel still
                // has a position.
                if (addressMode != AddressMode.PROVINCE_CITY && thirdIndex < city.getCountyList().size()) {
                    county = city.getCountyList().get(thirdIndex);
                }
            }
        }
        // The dialog closes on confirm whether or not a listener is set.
        if (onAddressPickedListener != null) {
            onAddressPickedListener.onAddressPicked(province, city, county);
        }
        dismiss();
    }

    /**
     * 三级联动数据：各级显示名称，按名称查找下标（找不到为0）
     */
    private class AddressProvider implements LinkageProvider {

        @Override
        public boolean firstLevelVisible() {
            // Only CITY_COUNTY hides the province wheel, and the provider still indexes from
            // provinces.
            return addressMode != AddressMode.CITY_COUNTY;
        }

        @Override
        public boolean thirdLevelVisible() {
            return addressMode != AddressMode.PROVINCE_CITY;
        }

        @NonNull
        @Override
        public List<String> provideFirstData() {
            // Builds a new list on every call, in the same order as provinces, so each index maps
            // back to its entity.
            List<String> names = new ArrayList<>();
            for (ProvinceEntity province : provinces) {
                names.add(province.getName());
            }
            return names;
        }

        @NonNull
        @Override
        public List<String> linkageSecondData(int firstIndex) {
            List<String> names = new ArrayList<>();
            // An index past the end gives an empty list rather than an exception.
            if (firstIndex < provinces.size()) {
                for (CityEntity city : provinces.get(firstIndex).getCityList()) {
                    names.add(city.getName());
                }
            }
            return names;
        }

        @NonNull
        @Override
        public List<String> linkageThirdData(int firstIndex, int secondIndex) {
            List<String> names = new ArrayList<>();
            if (firstIndex < provinces.size()) {
                List<CityEntity> cities = provinces.get(firstIndex).getCityList();
                if (secondIndex < cities.size()) {
                    for (CountyEntity county : cities.get(secondIndex).getCountyList()) {
                        names.add(county.getName());
                    }
                }
            }
            return names;
        }

        @Override
        public int findFirstIndex(Object firstValue) {
            // A name missing from the list gives -1, which is clamped to 0; for example, an
            // unknown province selects the first one.
            return Math.max(0, provideFirstData().indexOf(firstValue));
        }

        @Override
        public int findSecondIndex(int firstIndex, Object secondValue) {
            // Only the cities of the given province are searched, so a city name matches only
            // under its own province.
            return Math.max(0, linkageSecondData(firstIndex).indexOf(secondValue));
        }

        @Override
        public int findThirdIndex(int firstIndex, int secondIndex, Object thirdValue) {
            return Math.max(0, linkageThirdData(firstIndex, secondIndex).indexOf(thirdValue));
        }
    }
}
