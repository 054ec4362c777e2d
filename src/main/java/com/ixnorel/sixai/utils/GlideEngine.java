/*
 * Lets the EasyPhotos picker load its pictures through Glide, center-cropped into the target view.
 */
package com.ixnorel.sixai.utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * EasyPhotos 的图片加载引擎 (Glide)
 */
public class GlideEngine implements ImageEngine {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static GlideEngine instance;

    public static GlideEngine getInstance() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadPhoto(@NonNull Context context, @NonNull String path, @NonNull ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(path).centerCrop().into(imageView);
    }
}
