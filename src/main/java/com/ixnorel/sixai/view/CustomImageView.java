/*
 * Square image view: it measures as its parent allows, then reuses the measured width as the
 * height, so its height always equals its width.
 */
package com.ixnorel.sixai.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 头像用的正方形ImageView: the height always follows the measured width.
 */
public class CustomImageView extends AppCompatImageView {

    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width from super is used for both sides, so a width of 0 gives a 0 by 0 view
        // whatever the height spec asked for.
        int size = getMeasuredWidth();
        setMeasuredDimension(size, size);
    }
}
