/*
 * A dialog showing a progress bar and a text of the form "n/100"; setProgress updates both.
 */
package com.ixnorel.sixai.view;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixnorel.sixai.R;
import com.ixnorel.sixai.base.BaseActivity;
import com.ixnorel.sixai.base.BaseDialog;

public class MyProgressDialog extends BaseDialog {

    private ProgressBar progressBar;
    private TextView progressText;

    public MyProgressDialog(@NonNull BaseActivity context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_progress_layout;
    }

    @Override
    protected void initViews() {
        progressBar = findViewById(R.id.progress_bar);
        progressText = findViewById(R.id.progress_text);
    }

    public void setProgress(int progress) {
        // The null checks let setProgress be called before initViews has found the views; such
        // calls are dropped.
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
        if (progressText != null) {
            // The text always counts out of 100, e.g. 45 shows "45/100".
            progressText.setText(progress + "/100");
        }
    }
}
