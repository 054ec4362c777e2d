/*
 * A dialog with two image buttons: one opens PersonalInfoActivity and closes the dialog, the other
 * only closes it. One click handler serves both, telling them apart by view id.
 */
package com.ixnorel.sixai.view;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixnorel.sixai.R;
import com.ixnorel.sixai.activity.PersonalInfoActivity;
import com.ixnorel.sixai.base.BaseActivity;
import com.ixnorel.sixai.base.BaseDialog;

public class ToPerfectInfoDialog extends BaseDialog implements View.OnClickListener {

    private BaseActivity context;

    public ToPerfectInfoDialog(@NonNull BaseActivity context) {
        super(context);
        this.context = context;
    }

    /**
     * Same as the first constructor, but with the given theme resource.
     */
    public ToPerfectInfoDialog(@NonNull BaseActivity context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_to_perfect_info;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.iv_to_perfect_info_dtpi).setOnClickListener(this);
        findViewById(R.id.iv_close_dtpi).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_to_perfect_info_dtpi:
                // The activity kept by the constructor starts it, so no new-task flag is needed;
                // the dialog is dismissed afterwards.
                context.startActivity(new Intent(context,PersonalInfoActivity.class));
                dismiss();
                break;
            case R.id.iv_close_dtpi:
                dismiss();
                break;
        }
    }
}
