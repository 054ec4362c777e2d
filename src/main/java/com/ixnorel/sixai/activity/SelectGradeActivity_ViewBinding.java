/*
 * Binds SelectGradeActivity's single grade-list RecyclerView from its layout and clears it on
 * unbind. The one-argument constructor searches the window's decor view, and a missing id stops
 * binding with the given description. A second unbind throws because target is already null.
 */
package com.ixnorel.sixai.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnorel.sixai.R;

public class SelectGradeActivity_ViewBinding implements Unbinder {
  private SelectGradeActivity target;

  @UiThread
  public SelectGradeActivity_ViewBinding(SelectGradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectGradeActivity_ViewBinding(SelectGradeActivity target, View source) {
    this.target = target;

    target.mRvGradeList = Utils.findRequiredViewAsType(source, R.id.rv_grade_list_select_grade, "field 'mRvGradeList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectGradeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvGradeList = null;
  }
}
