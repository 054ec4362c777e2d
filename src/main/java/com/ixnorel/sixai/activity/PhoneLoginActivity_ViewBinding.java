/*
 * Connects PhoneLoginActivity's view fields to the views in its layout and routes clicks on four
 * of those views to its onViewClicked. The constructor looks up each required id under a root view
 * and casts it to the field's type. For each clickable view it also keeps the view in a field and
 * attaches a debounced listener. unbind reverses this: it clears the activity's fields, then
 * detaches and drops the four listeners, and it may be called only once per binding.
 */
package com.ixnorel.sixai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnorel.sixai.R;
import com.ixnorel.sixai.view.VerificationCode;

public class PhoneLoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which is how a second unbind
   * call is detected.
   */
  private PhoneLoginActivity target;

  /**
   * The back, delete, get-code and reget views are kept only so unbind can remove their click
   * listeners.
   */
  private View ivBackView;

  private View ivDeletePhoneNumView;

  private View tvGetVerifyCodeView;

  private View tvRegetVerifyView;

  @UiThread
  public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneLoginActivity_ViewBinding(final PhoneLoginActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with this description in its message if the id is absent, so a layout
    // without it stops binding here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_back_phone_login, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back_phone_login, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // All four clickable views call the activity's single onViewClicked, which has to tell them
    // apart by view id. The debouncing listener drops repeated taps that arrive too close
    // together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields that have no click handler are looked up and cast in one step.
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num_phone_login, "field 'mEtPhoneNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_phone_num_phone_login, "field 'mIvDeletePhoneNum' and method 'onViewClicked'");
    target.mIvDeletePhoneNum = Utils.castView(view, R.id.iv_delete_phone_num_phone_login, "field 'mIvDeletePhoneNum'", ImageView.class);
    ivDeletePhoneNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_verify_code_phone_login, "field 'mTvGetVerifyCode' and method 'onViewClicked'");
    target.mTvGetVerifyCode = Utils.castView(view, R.id.tv_get_verify_code_phone_login, "field 'mTvGetVerifyCode'", TextView.class);
    tvGetVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlPhoneNumView = Utils.findRequiredViewAsType(source, R.id.ll_edit_phone_num_phone_login, "field 'mLlPhoneNumView'", LinearLayout.class);
    target.mTvPhoneNumCode = Utils.findRequiredViewAsType(source, R.id.tv_phone_num_code_phone_login, "field 'mTvPhoneNumCode'", TextView.class);
    target.mVcVerifyCode = Utils.findRequiredViewAsType(source, R.id.vc_verify_code_phone_login, "field 'mVcVerifyCode'", VerificationCode.class);
    view = Utils.findRequiredView(source, R.id.tv_reget_verify_phone_login, "field 'mTvRegetVerify' and method 'onViewClicked'");
    target.mTvRegetVerify = Utils.castView(view, R.id.tv_reget_verify_phone_login, "field 'mTvRegetVerify'", TextView.class);
    tvRegetVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlVerifyView = Utils.findRequiredViewAsType(source, R.id.ll_verify_view_phone_login, "field 'mLlVerifyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneLoginActivity target = this.target;
    // A second call finds target already null and throws, so each binding is unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mEtPhoneNum = null;
    target.mIvDeletePhoneNum = null;
    target.mTvGetVerifyCode = null;
    target.mLlPhoneNumView = null;
    target.mTvPhoneNumCode = null;
    target.mVcVerifyCode = null;
    target.mTvRegetVerify = null;
    target.mLlVerifyView = null;

    // The views stay alive in the layout, and each listener captures the activity, so the
    // listeners are detached here as well as the fields being cleared.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivDeletePhoneNumView.setOnClickListener(null);
    ivDeletePhoneNumView = null;
    tvGetVerifyCodeView.setOnClickListener(null);
    tvGetVerifyCodeView = null;
    tvRegetVerifyView.setOnClickListener(null);
    tvRegetVerifyView = null;
  }
}
