/*
 * A dialog with a two-entry wheel; its sure button passes the selected position and text to the
 * listener given at construction, then closes the dialog.
 */
package com.ixnorel.sixai.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.ixnorel.sixai.R;
import com.ixnorel.sixai.base.BaseActivity;
import com.ixnorel.sixai.base.BaseDialog;
import com.ixnorel.sixai.utils.ScreenUtil;

import java.util.Arrays;

public class SexPickerDialog extends BaseDialog {
    private OnItemPickListener listener;
    BaseActivity activity;
    /**
     * The listener is required, because the sure button calls it without a null check.
     */
    public SexPickerDialog(@NonNull BaseActivity context, OnItemPickListener listener) {
        super(context);
        this.listener = listener;
        activity = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_six_picker;
    }

    @Override
    protected void initViews() {
        WheelView wv = findViewById(R.id.wlv_dsp);
        TextView tvCancel = findViewById(R.id.tv_cancel_dsp);
        TextView tvSure = findViewById(R.id.tv_sure_dsp);

        wv.setData(Arrays.asList("男", "女"));
        wv.setTextSize(ScreenUtil.dip2px(activity,20));
        // The curtain fills the selected row with the color set below, in place of indicator
        // lines.
        wv.setCurtainEnabled(true);
        wv.setIndicatorEnabled(false);
        wv.setCurtainColor(activity.getResources().getColor(R.color.COLOR_FFF2F2F2));
        // Cancel only closes the dialog; the sure button alone reports the selection.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position and text come from the same wheel, e.g. the second row gives (1, "女");
                // the cast holds because the data are strings.
                listener.onItemPicked(wv.getCurrentPosition(), (String) wv.getCurrentItem());
                dismiss();
            }
        });
    }

    /**
     * A class with an empty default rather than an interface, so a subclass overrides onItemPicked
     * and one that does not simply ignores the pick.
     */
    public static class OnItemPickListener {
        public void onItemPicked(int index, String item) {};
    }
}
