/*
 * Shows up to nine images in a grid of square cells. setImageUrls keeps at most the first nine
 * URLs, rebuilds one centre-cropped ImageView child per URL, starts each load and requests layout.
 * onMeasure and onLayout both size cells through getCellSize, so the measured height and the
 * positions agree. One image gets a single cell two thirds of the width; more fill three columns,
 * row by row, with fixed spacing between them. A click passes the image's URL, its index and the
 * whole kept list to the current listener.
 */
package com.ixnorel.sixai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixnorel.sixai.utils.ImageViewUtils;
import com.ixnorel.sixai.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片：at most nine images; a single image is shown larger, more are laid out in three
 * columns of square cells.
 */
public class FriendsCircleImageLayout extends ViewGroup {

    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 3;

    /**
     * 图片间距(px)
     */
    private int mSpacing;
    private ArrayList<String> mImageUrls = new ArrayList<>();
    private OnItemImageClickListener mListener;

    public FriendsCircleImageLayout(Context context) {
        this(context, null);
    }

    public FriendsCircleImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FriendsCircleImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSpacing = ScreenUtil.dip2px(context, 4);
    }

    /**
     * 设置图片地址，旧的图片全部移除后重新创建
     */
    public void setImageUrls(List<String> urls) {
        removeAllViews();
        mImageUrls = new ArrayList<>();
        if (urls != null) {
            // A null list leaves no images, and a longer list is cut to its first nine entries.
            for (int i = 0; i < urls.size() && i < MAX_COUNT; i++) {
                mImageUrls.add(urls.get(i));
            }
        }
        for (int i = 0; i < mImageUrls.size(); i++) {
            final int index = i;
            final String url = mImageUrls.get(i);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after setImageUrls still
                    // receives clicks.
                    if (mListener != null) {
                        mListener.onItemImageClick(url, index, mImageUrls);
                    }
                }
            });
            addView(imageView);
            ImageViewUtils.displayImage(getContext(), url, imageView);
        }
        requestLayout();
    }

    /**
     * 单张图片的边长为宽度的2/3，多张时为三列等分
     */
    private int getCellSize(int width) {
        if (getChildCount() == 1) {
            // Example: width 300 gives one cell of 200 px, which onLayout places at left 0, not
            // centred.
            return width * 2 / 3;
        }
        // Example with 12 px spacing and width 300: (300 - 24) / 3 = 92. Integer division drops
        // the remainder, which stays as blank space on the right.
        return (width - mSpacing * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        if (count == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int cell = getCellSize(width);
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Rounds up: 4 images need (4 + 2) / 3 = 2 rows. The height is the rows of cells plus the
        // gaps between rows, for example 2 * 92 + 12 = 196.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        setMeasuredDimension(width, rows * cell + (rows - 1) * mSpacing);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only the width r - l matters here, and it must equal the width onMeasure used, or the
        // cells would not fit the measured height.
        int cell = getCellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            // Example: index 4 lands in column 1, row 1, so both left and top are cell + spacing.
            int left = (i % COLUMNS) * (cell + mSpacing);
            int top = (i / COLUMNS) * (cell + mSpacing);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }

    public void setOnItemImageClickListener(OnItemImageClickListener listener) {
        mListener = listener;
    }

    public interface OnItemImageClickListener {
        void onItemImageClick(String url, int index, ArrayList<String> urls);
    }
}
