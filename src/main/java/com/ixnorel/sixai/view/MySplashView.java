/*
 * Supplies the splash view for IDCUniMPAppSplashView: getSplashView builds a white, centered, 200
 * dp square image playing the loading GIF through Glide, and onCloseSplash removes that same view
 * from the root it was added to. The view is kept in a field so the close call can find it.
 */
package com.ixnorel.sixai.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixnorel.sixai.R;
import com.ixnorel.sixai.utils.ScreenUtil;

import io.dcloud.feature.sdk.Interface.IDCUniMPAppSplashView;

public class MySplashView implements IDCUniMPAppSplashView {
    ImageView splashImage;

    @Override
    public View getSplashView(Context context, String appid) {
        //通过代码生成View
        splashImage = new ImageView(context);
        //设置白色背景
        splashImage.setBackgroundColor(Color.WHITE);
        //加载gif 动画
        Glide.with(context)
                .asGif()
                .load(R.drawable.gif_loading)
                .into(splashImage);

        //设置View对齐 200*200dp 居中对齐
        int size= ScreenUtil.dip2pxs(context,200);
        // The centered gravity applies when the parent is a FrameLayout.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
        lp.gravity = Gravity.CENTER;
        splashImage.setLayoutParams(lp);
        // Shown at once, so the loading image is seen until onCloseSplash removes it.
        splashImage.setVisibility(View.VISIBLE);

        return splashImage;
    }

    /*
     * 关闭开屏页
     * */
    @Override
    public void onCloseSplash(ViewGroup rootView) {
        // A null root is ignored.
        if(rootView!=null){
            rootView.removeView(splashImage);
        }
    }
}
