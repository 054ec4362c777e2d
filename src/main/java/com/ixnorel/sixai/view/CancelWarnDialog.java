/*
 * Two-step logout confirmation dialog. The visibility of mLlContent records which step the dialog
 * is on. The first tap on the logout text swaps to the second message and relabels the button
 * "确定". The second tap calls the registered OnLogoutClickListener and closes the dialog.
 */
package com.ixnorel.sixai.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixnorel.sixai.R;
import com.ixnorel.sixai.base.BaseActivity;
import com.ixnorel.sixai.base.BaseDialog;

public class CancelWarnDialog extends BaseDialog {
    private LinearLayout mLlContent;
    private TextView mTvLogout;
    private TextView mTvCancel;
    private TextView mTvContent;

    public CancelWarnDialog(@NonNull BaseActivity context) {
        super(context);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_cancel_warn;
    }

    @Override
    protected void initViews() {
        // Both content views must be found before initListener runs, because the click handler
        // switches between them.
        mLlContent = (LinearLayout) findViewById(R.id.ll_content_1_dcw);
        mTvContent = (TextView) findViewById(R.id.tv_content_2_dcw);

        mTvLogout = (TextView) findViewById(R.id.tv_logout_dcw);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel_dcw);

        initListener();
    }

    private void initListener() {
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mTvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A visible first block means this is the first tap. Only the view visibility and
                // button text change here, and the dialog stays open.
                if(mLlContent.getVisibility()==View.VISIBLE){
                    mLlContent.setVisibility(View.GONE);
                    mTvContent.setVisibility(View.VISIBLE);
                    mTvLogout.setText("确定");
                }else{
                    // Reached on the second tap. setOnLogoutClickListener must have been called
                    // before the dialog is used.
                    onLogoutClickListener.onLogoutClickListener();
                    dismiss();
                }
            }
        });
    }


    private OnLogoutClickListener onLogoutClickListener;
    public void setOnLogoutClickListener(OnLogoutClickListener onLogoutClickListener) {
        this.onLogoutClickListener = onLogoutClickListener;
    }
    public interface OnLogoutClickListener {
        void onLogoutClickListener();
    }
}
