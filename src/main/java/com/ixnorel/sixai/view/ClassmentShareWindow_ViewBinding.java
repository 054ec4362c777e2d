/*
 * Binds the nine annotated ClassmentShareWindow fields to views in a source view by id, and
 * releases them again in unbind. Each field is found with Utils.findRequiredViewAsType, which
 * fails when a view is missing or has the wrong type. unbind may only run once per instance.
 */
package com.ixnorel.sixai.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnorel.sixai.R;

public class ClassmentShareWindow_ViewBinding implements Unbinder {
    private ClassmentShareWindow target;

    @UiThread
    public ClassmentShareWindow_ViewBinding(ClassmentShareWindow target, View source) {
        this.target = target;

        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name_classment_share, "field 'mTvName'", TextView.class);
        target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade_classment_share, "field 'mTvGrade'", TextView.class);
        target.mTvClassNum = Utils.findRequiredViewAsType(source, R.id.tv_class_num_classment_share, "field 'mTvClassNum'", TextView.class);
        target.mTvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school_classment_share, "field 'mTvSchool'", TextView.class);
        target.mIvQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode_classment_share, "field 'mIvQrcode'", ImageView.class);
        target.mLlInfo = Utils.findRequiredViewAsType(source, R.id.ll_info_classment_share, "field 'mLlInfo'", LinearLayout.class);
        target.mLlCircle = Utils.findRequiredViewAsType(source, R.id.ll_circle_classment_share, "field 'mLlCircle'", LinearLayout.class);
        target.mLlFriend = Utils.findRequiredViewAsType(source, R.id.ll_friend_classment_share, "field 'mLlFriend'", LinearLayout.class);
        target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel_classment_share, "field 'mTvCancel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassmentShareWindow target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field stops the popup from holding on to its views after the binding is
        // released.
        target.mTvName = null;
        target.mTvGrade = null;
        target.mTvClassNum = null;
        target.mTvSchool = null;
        target.mIvQrcode = null;
        target.mLlInfo = null;
        target.mLlCircle = null;
        target.mLlFriend = null;
        target.mTvCancel = null;
    }
}
