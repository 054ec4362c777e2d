/*
 * Adds a list of counties to the code-and-name entity; the list starts empty rather than null, and
 * setCountyList replaces it outright.
 */
package com.ixnorel.sixai.picker.address.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市信息实体，含下属县区
 */
public class CityEntity extends AddressEntity {
    private List<CountyEntity> countyList = new ArrayList<>();

    public List<CountyEntity> getCountyList() {
        return countyList;
    }

    public void setCountyList(List<CountyEntity> countyList) {
        this.countyList = countyList;
    }
}
