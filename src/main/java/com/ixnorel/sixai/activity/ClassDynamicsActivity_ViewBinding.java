/*
 * Finds ClassDynamicsActivity's RecyclerView and SmartRefreshLayout in a source view and assigns
 * them to the activity's fields. The one-argument constructor searches the window's decor view.
 * Binding must happen before the activity touches mRv or mSrl. unbind clears both fields and can
 * run only once, and a second call throws IllegalStateException.
 */
package com.ixnorel.sixai.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnorel.sixai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassDynamicsActivity_ViewBinding implements Unbinder {
  private ClassDynamicsActivity target;

  @UiThread
  public ClassDynamicsActivity_ViewBinding(ClassDynamicsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassDynamicsActivity_ViewBinding(ClassDynamicsActivity target,
      View source) {
    this.target = target;

    // A missing view, or a view of another type, makes binding fail with an exception that names
    // the field.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_class_dynamics, "field 'mRv'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl_class_dynamics, "field 'mSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassDynamicsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    target.mRv = null;
    target.mSrl = null;
  }
}
