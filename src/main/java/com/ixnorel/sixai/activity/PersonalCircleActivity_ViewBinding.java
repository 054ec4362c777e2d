/*
 * Binds PersonalCircleActivity's back button, list and refresh layout to their layout ids. By
 * default it searches the window's decor view, and it fails at once if any view is missing or has
 * the wrong type. unbind clears those fields and rejects a second call by tracking the cleared
 * target.
 */
package com.ixnorel.sixai.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnorel.sixai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonalCircleActivity_ViewBinding implements Unbinder {
  private PersonalCircleActivity target;

  @UiThread
  public PersonalCircleActivity_ViewBinding(PersonalCircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCircleActivity_ViewBinding(PersonalCircleActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back_personal_circle, "field 'mIvBack'", ImageView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_personal_circle, "field 'mRv'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl_personal_circle, "field 'mSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCircleActivity target = this.target;
    // The target is nulled only after this check, so a second unbind call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mRv = null;
    target.mSrl = null;
  }
}
