/*
 * Binds ClassmateGroupActivity's annotated fields to views and wires four clickable views to its
 * onViewClicked. The constructor looks up each required view by id and casts it to the field's
 * type. For each clickable view it also keeps the view in a private field, so unbind can later
 * detach its listener. unbind clears the target's fields and every listener. A second call throws.
 */
package com.ixnorel.sixai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnorel.sixai.R;
import com.ixnorel.sixai.view.HomeMessageRecyclerView;

public class ClassmateGroupActivity_ViewBinding implements Unbinder {
  private ClassmateGroupActivity target;

  /**
   * Clickable views are held here, apart from the target's fields, so unbind can still remove
   * their listeners after the target reference is dropped.
   */
  private View ivBackView;

  private View ivShareGroupView;

  private View llClassDynamicsView;

  private View llLeaderboardView;

  @UiThread
  public ClassmateGroupActivity_ViewBinding(ClassmateGroupActivity target) {
    // Without an explicit root the activity's decor view is searched, so the layout must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassmateGroupActivity_ViewBinding(final ClassmateGroupActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and method so that a missing id produces a readable error.
    view = Utils.findRequiredView(source, R.id.iv_back_classmate_group, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back_classmate_group, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks and forwards the clicked view, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_group_classmate_group, "field 'mIvShareGroup' and method 'onViewClicked'");
    target.mIvShareGroup = Utils.castView(view, R.id.iv_share_group_classmate_group, "field 'mIvShareGroup'", ImageView.class);
    ivShareGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field are found and cast in one step and get no listener.
    target.mTvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name_classmate_group, "field 'mTvClassName'", TextView.class);
    target.mTvClassmateNum = Utils.findRequiredViewAsType(source, R.id.tv_classmate_num_classmate_group, "field 'mTvClassmateNum'", TextView.class);
    target.mLlClassmateNum = Utils.findRequiredViewAsType(source, R.id.ll_classmate_num_classmate_group, "field 'mLlClassmateNum'", LinearLayout.class);
    target.mRvNotice = Utils.findRequiredViewAsType(source, R.id.rv_notice_classmate_group, "field 'mRvNotice'", HomeMessageRecyclerView.class);
    target.mRvClassmateList = Utils.findRequiredViewAsType(source, R.id.rv_classmate_list_classmate_group, "field 'mRvClassmateList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_class_dynamics_classmate_group, "field 'mLlClassDynamics' and method 'onViewClicked'");
    target.mLlClassDynamics = Utils.castView(view, R.id.ll_class_dynamics_classmate_group, "field 'mLlClassDynamics'", LinearLayout.class);
    llClassDynamicsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_leaderboard_classmate_group, "field 'mLlLeaderboard' and method 'onViewClicked'");
    target.mLlLeaderboard = Utils.castView(view, R.id.ll_leaderboard_classmate_group, "field 'mLlLeaderboard'", LinearLayout.class);
    llLeaderboardView = view;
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
    ClassmateGroupActivity target = this.target;
    // A null target means unbind already ran; failing here stops the fields from being cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the clearing below, which works through the local copy.
    this.target = null;

    target.mIvBack = null;
    target.mIvShareGroup = null;
    target.mTvClassName = null;
    target.mTvClassmateNum = null;
    target.mLlClassmateNum = null;
    target.mRvNotice = null;
    target.mRvClassmateList = null;
    target.mLlClassDynamics = null;
    target.mLlLeaderboard = null;

    // Detaching the listeners stops the views holding anonymous listeners that reference the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareGroupView.setOnClickListener(null);
    ivShareGroupView = null;
    llClassDynamicsView.setOnClickListener(null);
    llClassDynamicsView = null;
    llLeaderboardView.setOnClickListener(null);
    llLeaderboardView = null;
  }
}
