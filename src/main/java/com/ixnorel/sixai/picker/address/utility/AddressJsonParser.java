/*
 * Turns a JSON array text into a province, city and county tree. parseData walks the top array and
 * hands each province's child array to parseCity, which hands each city's child array to
 * parseCounty; every key read at each level comes from the Builder, whose defaults are code, name,
 * city and area. A JSONException anywhere ends the walk and is printed, and the provinces finished
 * so far are returned, so bad input yields a partial or empty list rather than an exception.
 */
package com.ixnorel.sixai.picker.address.utility;

import androidx.annotation.NonNull;

import com.ixnorel.sixai.picker.address.contract.AddressParser;
import com.ixnorel.sixai.picker.address.entity.CityEntity;
import com.ixnorel.sixai.picker.address.entity.CountyEntity;
import com.ixnorel.sixai.picker.address.entity.ProvinceEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地址Json解析器：a JSON array of provinces, each with its cities, each with its counties. The
 * field names of every level come from the Builder.
 */
public class AddressJsonParser implements AddressParser {
    /**
     * The parser keeps the Builder object itself and reads its fields at parse time, so changing
     * that Builder after build() changes the keys this parser reads.
     */
    private final Builder builder;

    /**
     * Private, so parsers are made only through Builder.build().
     */
    private AddressJsonParser(Builder builder) {
        this.builder = builder;
    }

    @NonNull
    @Override
    public List<ProvinceEntity> parseData(@NonNull String json) {
        List<ProvinceEntity> provinces = new ArrayList<>();
        try {
            // Throws JSONException when the text is not a JSON array, e.g. a single object; the
            // catch then returns the empty list.
            JSONArray provinceArray = new JSONArray(json);
            for (int i = 0; i < provinceArray.length(); i++) {
                // getJSONObject throws when an element is not an object; the province being built
                // is then dropped and the earlier ones are kept.
                JSONObject provinceObject = provinceArray.getJSONObject(i);
                ProvinceEntity province = new ProvinceEntity();
                // optString gives "" for a missing key, so a missing code or name becomes ""
                // rather than null.
                province.setCode(provinceObject.optString(builder.provinceCodeField));
                province.setName(provinceObject.optString(builder.provinceNameField));
                // optJSONArray gives null when the key is missing or not an array; parseCity turns
                // that into an empty city list.
                province.setCityList(parseCity(provinceObject.optJSONArray(builder.provinceChildField)));
                provinces.add(province);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return provinces;
    }

    private List<CityEntity> parseCity(JSONArray cityArray) throws JSONException {
        List<CityEntity> cities = new ArrayList<>();
        // A province without a child array gets an empty list, never null.
        if (cityArray == null) {
            return cities;
        }
        for (int i = 0; i < cityArray.length(); i++) {
            JSONObject cityObject = cityArray.getJSONObject(i);
            CityEntity city = new CityEntity();
            city.setCode(cityObject.optString(builder.cityCodeField));
            city.setName(cityObject.optString(builder.cityNameField));
            // Same rule one level down: a missing county array gives an empty county list.
            city.setCountyList(parseCounty(cityObject.optJSONArray(builder.cityChildField)));
            cities.add(city);
        }
        return cities;
    }

    private List<CountyEntity> parseCounty(JSONArray countyArray) throws JSONException {
        List<CountyEntity> counties = new ArrayList<>();
        if (countyArray == null) {
            return counties;
        }
        for (int i = 0; i < countyArray.length(); i++) {
            JSONObject countyObject = countyArray.getJSONObject(i);
            CountyEntity county = new CountyEntity();
            county.setCode(countyObject.optString(builder.countyCodeField));
            county.setName(countyObject.optString(builder.countyNameField));
            counties.add(county);
        }
        return counties;
    }

    /**
     * Each setter replaces one key name and returns the builder for chaining; keys left unset keep
     * the defaults below.
     */
    public static class Builder {
        private String provinceCodeField = "code";
        private String provinceNameField = "name";
        /**
         * Key of the array holding a province's cities.
         */
        private String provinceChildField = "city";
        private String cityCodeField = "code";
        private String cityNameField = "name";
        /**
         * Key of the array holding a city's counties.
         */
        private String cityChildField = "area";
        private String countyCodeField = "code";
        private String countyNameField = "name";

        public Builder provinceCodeField(String provinceCodeField) {
            this.provinceCodeField = provinceCodeField;
            return this;
        }

        public Builder provinceNameField(String provinceNameField) {
            this.provinceNameField = provinceNameField;
            return this;
        }

        public Builder provinceChildField(String provinceChildField) {
            this.provinceChildField = provinceChildField;
            return this;
        }

        public Builder cityCodeField(String cityCodeField) {
            this.cityCodeField = cityCodeField;
            return this;
        }

        public Builder cityNameField(String cityNameField) {
            this.cityNameField = cityNameField;
            return this;
        }

        public Builder cityChildField(String cityChildField) {
            this.cityChildField = cityChildField;
            return this;
        }

        public Builder countyCodeField(String countyCodeField) {
            this.countyCodeField = countyCodeField;
            return this;
        }

        public Builder countyNameField(String countyNameField) {
            this.countyNameField = countyNameField;
            return this;
        }

        public AddressJsonParser build() {
            return new AddressJsonParser(this);
        }
    }
}
