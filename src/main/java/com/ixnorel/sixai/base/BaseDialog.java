/*
 * Base dialog that sizes itself to a fraction of the screen width and keeps the system bars
 * hidden. The constructor ties an ImmersionBar to the host BaseActivity. The first show triggers
 * onCreate, which inflates getLayoutId, calls initViews and applies gravity. Every show then
 * resizes the window from screenRatio and fullHeight, and dismiss releases the ImmersionBar
 * registered in the constructor.
 */
package com.ixnorel.sixai.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnorel.sixai.utils.ScreenUtil;

import java.lang.ref.WeakReference;

/**
 * 基础对话框类
 */
public abstract class BaseDialog extends Dialog {
    /**
     * Read only in onCreate, so setGravity has effect only if called before the dialog is first
     * shown or inside initViews.
     */
    private int gravity = Gravity.CENTER;
    /**
     * Fraction of the screen width applied on each show; 0.9 on a 1080 px wide screen gives 972
     * px.
     */
    protected double screenRatio = 0.9;
    /**
     * True makes the window MATCH_PARENT high; false makes it wrap its content.
     */
    protected boolean fullHeight = false;
    public BaseActivity mContext;

    protected abstract int getLayoutId();

    public BaseDialog(@NonNull BaseActivity context) {
        super(context);
        WeakReference<BaseActivity> softReference = new WeakReference<>(context);
        mContext = softReference.get();

        ImmersionBar.with(mContext, this)
                .init();
    }

    public BaseDialog(@NonNull BaseActivity context, int theme) {
        super(context, theme);
        WeakReference<BaseActivity> softReference = new WeakReference<>(context);
        mContext = softReference.get();

        ImmersionBar.with(mContext, this)
                .init();
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setScreen(double screen) {
        this.screenRatio = screen;
    }

    public void setIsHeightFull(boolean isHeightFull) {
        this.fullHeight = isHeightFull;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // 系统栏可见性变化时重新进入沉浸式全屏
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN;
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        });

        setContentView(getLayoutId());

        // Touches outside the window do not cancel the dialog; cancelability by back is left
        // unchanged.
        setCanceledOnTouchOutside(false);

        initViews();

        // Gravity is applied after initViews, so a subclass may still change it there.
        getWindow().getAttributes().gravity = gravity; // Location Position

        int titleDividerId;
        try {
            // Looks up the platform title divider by name and makes it transparent when the theme
            // has one; any failure is printed and ignored.
            titleDividerId = mContext.getResources().getIdentifier("android:id/titleDivider", null, null);
            View titleDivider = findViewById(titleDividerId);
            if (titleDivider != null) {
                titleDivider.setBackgroundResource(android.R.color.transparent); // 分割线的颜色
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新window大小
     */
    protected void updateWindowSize() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (ScreenUtil.getWidth(mContext) * screenRatio);
        if (fullHeight) {
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        getWindow().setAttributes(params);
    }

    /**
     * 初始化控件
     */
    protected abstract void initViews();

    @Override
    public void show() {
        // Showing is skipped when the host activity is finishing or destroyed; exceptions from
        // showing are printed, not thrown.
        if (mContext != null && (!mContext.isDestroyed() && !mContext.isFinishing())) {
            try {
                super.show();
                // Resizing follows super.show, so it reflects the current screenRatio and
                // fullHeight each time the dialog appears.
                updateWindowSize();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Pairs with the ImmersionBar.with call in the constructor.
        ImmersionBar.destroy(mContext, this);
    }
}
