package com.ixnorel.sixai.view;

import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.ixnorel.sixai.R;
import com.ixnorel.sixai.base.BaseActivity;
import com.ixnorel.sixai.base.BaseDialog;

/**
 * 加载中对话框，BaseActivity.showDialog and ProgressUtils show it while a request runs.
 */
public class ProgressDialog extends BaseDialog {

    public ProgressDialog(@NonNull BaseActivity context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_loading;
    }

    @Override
    protected void initViews() {
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void updateWindowSize() {
        super.updateWindowSize();
        // The loading box keeps its own size instead of the base ratio of the screen width.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }
}
