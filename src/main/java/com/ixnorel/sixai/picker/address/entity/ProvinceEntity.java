/*
 * Adds a list of cities to the code-and-name entity; the list starts empty rather than null, and
 * setCityList replaces it outright.
 */
package com.ixnorel.sixai.picker.address.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份信息实体，含下属城市
 */
public class ProvinceEntity extends AddressEntity {
    private List<CityEntity> cityList = new ArrayList<>();

    public List<CityEntity> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityEntity> cityList) {
        this.cityList = cityList;
    }
}
