/*
 * Caches the screen width and converts dp to pixels.
 */
package com.ixnorel.sixai.utils;

import android.app.Activity;
import android.content.Context;

/**
 * 屏幕尺寸与单位换算
 */
public class ScreenUtil {
    private static int screenWidth;

    public static void initMetric(Activity activity) {
        screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWidth(Context context) {
        // Uses the width cached by initMetric, falling back to the context's current metrics until
        // that has run.
        return screenWidth > 0 ? screenWidth : context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5 =
        // 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2pxs(Context context, int dp) {
        return dip2px(context, dp);
    }
}
