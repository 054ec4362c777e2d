/*
 * Binds MainActivity's annotated view fields to views found under a root view, and attaches
 * debounced click listeners to both tab containers that forward to onViewClicked. unbind clears
 * the fields and listeners.
 */
package com.ixnorel.sixai.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnorel.sixai.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * These views are kept so that unbind can detach their click listeners.
     */
    private View mainPageClickView;
    private View minePageClickView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // The window's decor view is used as the root, so every id is looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // A missing id or a wrong view type throws here; the quoted string names the field in that
        // error.
        target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content_main, "field 'mFlContent'", FrameLayout.class);
        target.mTvMainPage = Utils.findRequiredViewAsType(source, R.id.tv_main_page_main, "field 'mTvMainPage'", TextView.class);
        target.mTvMinePage = Utils.findRequiredViewAsType(source, R.id.tv_mine_page_main, "field 'mTvMinePage'", TextView.class);
        target.mIvMainPage = Utils.findRequiredViewAsType(source, R.id.iv_main_page_main, "field 'mIvMainPage'", ImageView.class);

        // One lookup serves both the field and the click target, hence the combined description.
        View view = Utils.findRequiredView(source, R.id.ll_main_page_main, "field 'mLlMainPage' and method 'onViewClicked'");
        target.mLlMainPage = Utils.castView(view, R.id.ll_main_page_main, "field 'mLlMainPage'", LinearLayout.class);
        mainPageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        target.mIvMinePage = Utils.findRequiredViewAsType(source, R.id.iv_mine_page_main, "field 'mIvMinePage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_mine_page_main, "field 'mLlMinePage' and method 'onViewClicked'");
        target.mLlMinePage = Utils.castView(view, R.id.ll_mine_page_main, "field 'mLlMinePage'", LinearLayout.class);
        minePageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_show_pop_main, "field 'mLlRoot'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MainActivity target = this.target;
        // target is nulled before the fields are cleared, so a second unbind throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlContent = null;
        target.mTvMainPage = null;
        target.mTvMinePage = null;
        target.mIvMainPage = null;
        target.mLlMainPage = null;
        target.mIvMinePage = null;
        target.mLlMinePage = null;

        target.mLlRoot = null;

        // The removed listeners capture the activity, so detaching them stops the views from
        // referring to it after unbind.
        mainPageClickView.setOnClickListener(null);
        mainPageClickView = null;
        minePageClickView.setOnClickListener(null);
        minePageClickView = null;

    }
}
