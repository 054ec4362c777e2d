/*
 * Binds AccountAndBindingActivity's two text views from a source view and routes clicks on the
 * cancel-account view to onViewClicked through a debouncing listener. The one-argument constructor
 * uses the activity window's decor view as the source. unbind reverses the work by clearing the
 * fields and the click listener. It can run only once, and a second call throws
 * IllegalStateException.
 */
package com.ixnorel.sixai.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnorel.sixai.R;

public class AccountAndBindingActivity_ViewBinding implements Unbinder {
  private AccountAndBindingActivity target;

  private View view7f090337;

  @UiThread
  public AccountAndBindingActivity_ViewBinding(AccountAndBindingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountAndBindingActivity_ViewBinding(final AccountAndBindingActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num_account_binding, "field 'mTvPhoneNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_account_account_binding, "field 'mTvCancelAccount' and method 'onViewClicked'");
    target.mTvCancelAccount = Utils.castView(view, R.id.tv_cancel_account_account_binding, "field 'mTvCancelAccount'", TextView.class);
    // The clicked view is kept in view7f090337 so that unbind can remove its listener later.
    view7f090337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountAndBindingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    target.mTvPhoneNum = null;
    target.mTvCancelAccount = null;

    view7f090337.setOnClickListener(null);
    view7f090337 = null;
  }
}
