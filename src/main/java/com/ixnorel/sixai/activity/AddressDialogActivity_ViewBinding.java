/*
 * Binds AddressDialogActivity's cancel and sure texts from the layout and routes both of their
 * clicks into the activity's single onViewClicked. That method receives the tapped view, so it can
 * tell the two apart by id. The constructor must run after the activity's content view is set,
 * because each lookup throws when the id is not found or the view has the wrong type. unbind
 * reverses the binding and may run only once.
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

/**
 * Binds the cancel and sure texts of AddressDialogActivity and sends both clicks to onViewClicked.
 */
public class AddressDialogActivity_ViewBinding implements Unbinder {
  private AddressDialogActivity target;

  private View tvCancelAddressActivityView;

  private View tvSureAddressActivityView;

  @UiThread
  public AddressDialogActivity_ViewBinding(AddressDialogActivity target) {
    // Searching the window's decor view covers the activity's whole content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressDialogActivity_ViewBinding(final AddressDialogActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel_address_activity, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel_address_activity, "field 'mTvCancel'", TextView.class);
    tvCancelAddressActivityView = view;
    // The listener captures target, so unbind must remove it to drop that reference to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure_address_activity, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure_address_activity, "field 'mTvSure'", TextView.class);
    tvSureAddressActivityView = view;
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
    AddressDialogActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    target.mTvSure = null;

    tvCancelAddressActivityView.setOnClickListener(null);
    tvCancelAddressActivityView = null;
    tvSureAddressActivityView.setOnClickListener(null);
    tvSureAddressActivityView = null;
  }
}
