/*
 * A centered confirm dialog with a title, content, and cancel and sure buttons whose texts callers
 * can change; either button tells the optional listener and then closes the dialog. ButterKnife
 * binds the views in initViews, and updateWindowSize makes the window 38% of the screen width.
 */
package com.ixnorel.sixai.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnorel.sixai.R;
import com.ixnorel.sixai.base.BaseActivity;
import com.ixnorel.sixai.base.BaseDialog;
import com.ixnorel.sixai.utils.ScreenUtil;

public class IOSDialog extends BaseDialog {
    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    @BindView(R.id.dialog_content)
    TextView dialogContent;
    @BindView(R.id.dialog_line)
    View dialogLine;
    @BindView(R.id.dialog_cancel)
    TextView dialogCancel;
    @BindView(R.id.dialog_sure)
    TextView dialogSure;

    private DialogListener listener;

    public IOSDialog(@NonNull BaseActivity context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_ios_layout;
    }

    @Override
    protected void initViews() {
        setGravity(Gravity.CENTER);
        // Binds the annotated fields from the dialog's own views; before this they are null.
        ButterKnife.bind(this, this);
    }

    public void setDialogTitle(String title) {
        // Setters called before binding do nothing instead of throwing.
        if (dialogTitle == null) {
            return;
        }
        dialogTitle.setText(title);
    }

    public void setDialogContent(String content) {
        if (dialogContent == null) {
            return;
        }
        dialogContent.setText(content);
    }

    public void setDialogCancel(String cancel) {
        if (dialogCancel == null) {
            return;
        }
        dialogCancel.setText(cancel);
    }

    public void setDialogSure(String sure) {
        if (dialogSure == null) {
            return;
        }
        dialogSure.setText(sure);
    }

    public void hideCancelBtn(){
        // Needs initViews to have run; the divider is hidden with the cancel button so the sure
        // button stands alone.
        dialogLine.setVisibility(View.GONE);
        dialogCancel.setVisibility(View.GONE);
    }

    @OnClick({R.id.dialog_cancel, R.id.dialog_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_cancel:
                // The listener is optional; with none set, either button only closes the dialog.
                if (listener != null) {
                    listener.cancel();
                }
                dismiss();
                break;
            case R.id.dialog_sure:
                if (listener != null) {
                    listener.sure();
                }
                dismiss();
                break;
        }
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void updateWindowSize() {
        super.updateWindowSize();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The cast truncates: on a 1920 px wide screen, 1920 × 0.38 = 729.6 gives 729 px.
        params.width = (int) (ScreenUtil.getWidth(mContext) * 0.38);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The changed attributes take effect only once written back to the window.
        getWindow().setAttributes(params);
    }

    public interface DialogListener {
        void sure();

        void cancel();
    }
}
