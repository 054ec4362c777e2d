/*
 * Centered dialog for entering a new user name. Confirm trims the input and keeps the dialog open
 * with a toast when nothing remains. Otherwise it passes the trimmed name to the registered
 * listener and dismisses.
 */
package com.ixnorel.sixai.view;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixnorel.sixai.R;
import com.ixnorel.sixai.base.BaseActivity;
import com.ixnorel.sixai.base.BaseDialog;
import com.ixnorel.sixai.utils.ToastUtil;

public class EditNameDialog extends BaseDialog {

    public EditNameDialog(@NonNull BaseActivity context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_edit_name;
    }

    @Override
    protected void initViews() {
        // Set before the views are looked up, so the dialog is laid out centered from the start.
        setGravity(Gravity.CENTER);

        EditText etName = (EditText) findViewById(R.id.et_name_den);
        TextView tvConfim = (TextView) findViewById(R.id.tv_confirm_den);

        tvConfim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming first means input such as "   " counts as empty and shows "请输入用户名";
                // input such as " Li " reaches the listener as "Li".
                if(etName.getText().toString().trim().isEmpty()){
                    ToastUtil.show("请输入用户名");
                }else{
                    mOnConfimEditNameListener.onConfimEditNameListener(etName.getText().toString().trim());
                    dismiss();
                }
            }
        });
    }

    private OnConfimEditNameListener mOnConfimEditNameListener;

    public void setOnConfimEditNameListener(OnConfimEditNameListener onConfimEditNameListener) {
        mOnConfimEditNameListener = onConfimEditNameListener;
    }

    public interface OnConfimEditNameListener {
        void onConfimEditNameListener(String res);
    }
}
