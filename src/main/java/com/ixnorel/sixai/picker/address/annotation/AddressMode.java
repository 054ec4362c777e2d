/*
 * Annotation holding three int address-mode constants; SOURCE retention means it is dropped after
 * compilation.
 */
package com.ixnorel.sixai.picker.address.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AddressMode {
    int PROVINCE_CITY_COUNTY = 0;
    int PROVINCE_CITY = 1;
    int CITY_COUNTY = 2;
}
