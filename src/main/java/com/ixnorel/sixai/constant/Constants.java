package com.ixnorel.sixai.constant;

import android.Manifest;

/**
 * App-wide switches and the permission groups the screens ask for.
 */
public class Constants {
    /**
     * Debug builds toast every network error and skip the update prompt.
     */
    public static final boolean APP_BUILD_MODE_DEBUG = false;

    /**
     * 拍照、相册
     */
    public static final String[] PHOTO_PERMISSION = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 选择学校时的定位
     */
    public static final String[] REGISTRATION_PERMISSION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * 下载安装包
     */
    public static final String[] WRITE_READ_PERMISSION = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
