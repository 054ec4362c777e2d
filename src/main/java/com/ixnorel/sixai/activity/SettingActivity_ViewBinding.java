/*
 * Binds SettingActivity's seven rows, back image and version text. Each of the seven rows gets a
 * debouncing listener that forwards the tapped view to onViewClicked, so that one method must
 * branch on the row's id. The back image and the version text are only assigned to fields, with no
 * listener attached here. Every lookup throws if the id is absent from the window or the view is
 * of another type. unbind clears all nine fields and the seven listeners, and a second unbind
 * throws.
 */
package com.ixnorel.sixai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnorel.sixai.R;

/**
 * Binds SettingActivity's rows, back image and version label; the seven rows send their clicks
 * to onViewClicked.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private SettingActivity target;

  /**
   * Each of the seven View fields holds a clickable row, so unbind can still reach it after the
   * activity's fields are cleared.
   */
  private View llAccountBindingSettingView;

  private View llPrivacyPolicySettingView;

  private View llClearCacheSettingView;

  private View llAboutSettingView;

  private View llPersonalInfoSettingView;

  private View llAgreementSettingView;

  private View llLogoutSettingView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Takes the decor view, so the whole window is searched; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The message string names the field and method for the exception text when the row is
    // missing.
    view = Utils.findRequiredView(source, R.id.ll_account_binding_setting, "field 'mLlAccountBinding' and method 'onViewClicked'");
    target.mLlAccountBinding = Utils.castView(view, R.id.ll_account_binding_setting, "field 'mLlAccountBinding'", LinearLayout.class);
    llAccountBindingSettingView = view;
    // The anonymous listener holds target, keeping the activity reachable from the view until
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy_policy_setting, "field 'mLlPrivacyPolicy' and method 'onViewClicked'");
    target.mLlPrivacyPolicy = Utils.castView(view, R.id.ll_privacy_policy_setting, "field 'mLlPrivacyPolicy'", LinearLayout.class);
    llPrivacyPolicySettingView = view;
    // Debouncing drops a tap that follows another before clicks are re-enabled on the main thread,
    // so rapid taps on two rows do not both reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_cache_setting, "field 'mLlClearCache' and method 'onViewClicked'");
    target.mLlClearCache = Utils.castView(view, R.id.ll_clear_cache_setting, "field 'mLlClearCache'", LinearLayout.class);
    llClearCacheSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_setting, "field 'mLlAbout' and method 'onViewClicked'");
    target.mLlAbout = Utils.castView(view, R.id.ll_about_setting, "field 'mLlAbout'", LinearLayout.class);
    llAboutSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain field; clicks on it do not reach onViewClicked through this class.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back_include, "field 'mIvBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_personal_info_setting, "field 'mLlPersonalInfo' and method 'onViewClicked'");
    target.mLlPersonalInfo = Utils.castView(view, R.id.ll_personal_info_setting, "field 'mLlPersonalInfo'", LinearLayout.class);
    llPersonalInfoSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agreement_setting, "field 'mLlAgreement' and method 'onViewClicked'");
    target.mLlAgreement = Utils.castView(view, R.id.ll_agreement_setting, "field 'mLlAgreement'", LinearLayout.class);
    llAgreementSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logout row shares onViewClicked with the other rows, so its handling depends on the id
    // ll_logout_setting.
    view = Utils.findRequiredView(source, R.id.ll_logout_setting, "field 'mLlLogout' and method 'onViewClicked'");
    target.mLlLogout = Utils.castView(view, R.id.ll_logout_setting, "field 'mLlLogout'", LinearLayout.class);
    llLogoutSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Found and cast in one step, since it needs no listener.
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version_setting, "field 'mTvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Clearing target before the fields makes a second call stop here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlAccountBinding = null;
    target.mLlPrivacyPolicy = null;
    target.mLlClearCache = null;
    target.mLlAbout = null;
    target.mIvBack = null;
    target.mLlPersonalInfo = null;
    target.mLlAgreement = null;
    target.mLlLogout = null;
    target.mTvVersion = null;

    // Removing the listeners releases the references they hold to the activity.
    llAccountBindingSettingView.setOnClickListener(null);
    llAccountBindingSettingView = null;
    llPrivacyPolicySettingView.setOnClickListener(null);
    llPrivacyPolicySettingView = null;
    llClearCacheSettingView.setOnClickListener(null);
    llClearCacheSettingView = null;
    llAboutSettingView.setOnClickListener(null);
    llAboutSettingView = null;
    llPersonalInfoSettingView.setOnClickListener(null);
    llPersonalInfoSettingView = null;
    llAgreementSettingView.setOnClickListener(null);
    llAgreementSettingView = null;
    llLogoutSettingView.setOnClickListener(null);
    llLogoutSettingView = null;
  }
}
