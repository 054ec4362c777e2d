package com.ixnorel.sixai.picker.address.contract;

import com.ixnorel.sixai.picker.address.entity.CityEntity;
import com.ixnorel.sixai.picker.address.entity.CountyEntity;
import com.ixnorel.sixai.picker.address.entity.ProvinceEntity;

/**
 * 地址选取监听
 */
public interface OnAddressPickedListener {
    /**
     * 地址已被选取
     * @param province 省份
     * @param city 城市
     * @param county 县区
     */
    void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county);
}
