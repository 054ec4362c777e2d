/*
 * Connects QuickLoginActivity's four view fields to its layout and sends clicks on the quick-login
 * and other-number views to onViewClicked. The constructor looks up each required id under a root
 * view and casts it. For the two clickable views it also keeps the view and attaches a debounced
 * listener. unbind clears the fields, then detaches and drops those listeners, and it may run only
 * once.
 */
package com.ixnorel.sixai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnorel.sixai.R;

public class QuickLoginActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw instead of clearing again.
   */
  private QuickLoginActivity target;

  /**
   * Both clickable views are kept only so unbind can remove their listeners.
   */
  private View tvQuickLoginView;

  private View tvOtherNumberView;

  @UiThread
  public QuickLoginActivity_ViewBinding(QuickLoginActivity target) {
    // The decor view is the search root, so every bound id must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickLoginActivity_ViewBinding(final QuickLoginActivity target, View source) {
    this.target = target;

    View view;
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone_quick_login, "field 'mTvPhone'", TextView.class);
    // A missing id stops binding with this description in the error message.
    view = Utils.findRequiredView(source, R.id.tv_quick_login_quick_login, "field 'mTvQuickLogin' and method 'onViewClicked'");
    target.mTvQuickLogin = Utils.castView(view, R.id.tv_quick_login_quick_login, "field 'mTvQuickLogin'", TextView.class);
    tvQuickLoginView = view;
    // Both listeners call the same onViewClicked, which switches on the view id; the debouncing
    // listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_number_quick_login, "field 'mTvOtherNumber' and method 'onViewClicked'");
    target.mTvOtherNumber = Utils.castView(view, R.id.tv_other_number_quick_login, "field 'mTvOtherNumber'", TextView.class);
    tvOtherNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvGif = Utils.findRequiredViewAsType(source, R.id.iv_gif_quick_login, "field 'mIvGif'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhone = null;
    target.mTvQuickLogin = null;
    target.mTvOtherNumber = null;
    target.mIvGif = null;

    // Detaching the listeners removes the views' references to the activity that the listeners
    // captured.
    tvQuickLoginView.setOnClickListener(null);
    tvQuickLoginView = null;
    tvOtherNumberView.setOnClickListener(null);
    tvOtherNumberView = null;
  }
}
