/*
 * Loads network images into views with Glide, either unchanged or cropped to a circle.
 */
package com.ixnorel.sixai.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 网络图片加载
 */
public class ImageViewUtils {

    public static void displayImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 圆形图片, placeholder shown while loading and when the url is empty or fails
     */
    public static void displayRoundedImage(Context context, String url, ImageView imageView, int placeholder) {
        // One resource serves as loading image, as error image for a failed load, and as fallback,
        // which Glide shows when the url is null; circleCropTransform crops the result to a
        // circle.
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder).fallback(placeholder))
                .into(imageView);
    }
}
