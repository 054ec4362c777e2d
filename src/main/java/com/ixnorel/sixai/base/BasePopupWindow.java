/*
 * Builds a bottom-sheet style popup: full width, content height, focusable, and closed by outside
 * touches over a transparent background. showAtLocation(View) anchors it to the bottom of the
 * parent's window and dims the host activity's window. dismiss restores full opacity.
 */
package com.ixnorel.sixai.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

/**
 * PopupWindow基类: inflates getLayoutId() and calls initViews, initData and setListeners from the
 * constructor, so subclass fields are not set yet while they run.
 */
public abstract class BasePopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * The host activity, whose window alpha is changed to dim the screen behind the popup.
     */
    protected BaseActivity mActivity;

    public BasePopupWindow(BaseActivity context) {
        super(context);
        mActivity = context;
        // Inflated with no parent, so the root's own layout parameters are not applied; the size
        // comes from setWidth and setHeight instead.
        View contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ButterKnife.bind(this, contentView);
        initViews(contentView);
        initData();
        setListeners();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews(View contentView);

    protected abstract void initData();

    protected abstract void setListeners();

    /**
     * 是否添加半透明蒙层
     */
    public boolean isNeedBackgroundHalfTransition() {
        return true;
    }

    /**
     * 在parent所在窗口底部显示
     */
    public void showAtLocation(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // A subclass that returns false from isNeedBackgroundHalfTransition shows the popup
        // without dimming.
        if (isNeedBackgroundHalfTransition()) {
            setWindowAlpha(0.5f);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Alpha returns to 1 on every dismiss, even when no dimming was applied.
        setWindowAlpha(1f);
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        params.alpha = alpha;
        mActivity.getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
    }
}
