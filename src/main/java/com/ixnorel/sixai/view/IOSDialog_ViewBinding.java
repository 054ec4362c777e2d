/*
 * The constructor looks up five views in source and fails at once if a required id is missing or
 * has the wrong type. It stores them in the dialog's fields and routes both the cancel and the
 * sure clicks to the same onViewClicked, through debouncing listeners. unbind undoes all of this
 * and may run only once.
 */
package com.ixnorel.sixai.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnorel.sixai.R;

/**
 * Binds IOSDialog's texts and divider from the dialog's decor view (ButterKnife.bind(this, this))
 * and sends the cancel and sure clicks to onViewClicked.
 */
public class IOSDialog_ViewBinding implements Unbinder {
  private IOSDialog target;

  private View dialogCancelView;

  private View dialogSureView;

  @UiThread
  public IOSDialog_ViewBinding(final IOSDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with this field description in its message when the id is absent from
    // source.
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
    target.dialogContent = Utils.findRequiredViewAsType(source, R.id.dialog_content, "field 'dialogContent'", TextView.class);
    target.dialogLine = Utils.findRequiredView(source, R.id.dialog_line, "field 'dialogLine'");
    view = Utils.findRequiredView(source, R.id.dialog_cancel, "field 'dialogCancel' and method 'onViewClicked'");
    target.dialogCancel = Utils.castView(view, R.id.dialog_cancel, "field 'dialogCancel'", TextView.class);
    // Kept so unbind can still detach the listener after the dialog's own field has been nulled.
    dialogCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_sure, "field 'dialogSure' and method 'onViewClicked'");
    target.dialogSure = Utils.castView(view, R.id.dialog_sure, "field 'dialogSure'", TextView.class);
    dialogSureView = view;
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
    IOSDialog target = this.target;
    // A second unbind throws, because target is already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTitle = null;
    target.dialogContent = null;
    target.dialogLine = null;
    target.dialogCancel = null;
    target.dialogSure = null;

    // Removing the listeners drops their references to the dialog, so the views no longer hold it.
    dialogCancelView.setOnClickListener(null);
    dialogCancelView = null;
    dialogSureView.setOnClickListener(null);
    dialogSureView = null;
  }
}
