/*
 * Binds DynamicsDetailActivity's six view fields and sends clicks on the challenge text to
 * onViewClicked. Only that view gets a listener, so unbind detaches it while clearing the fields;
 * a second unbind throws.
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
import com.ixnorel.sixai.view.FriendsCircleImageLayout;

public class DynamicsDetailActivity_ViewBinding implements Unbinder {
  private DynamicsDetailActivity target;

  private View tvChallengeView;

  @UiThread
  public DynamicsDetailActivity_ViewBinding(DynamicsDetailActivity target) {
    // Searches the activity's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicsDetailActivity_ViewBinding(final DynamicsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar_dda, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name_dda, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time_dda, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_challenge_dda, "field 'mTvChallenge' and method 'onViewClicked'");
    target.mTvChallenge = Utils.castView(view, R.id.tv_challenge_dda, "field 'mTvChallenge'", TextView.class);
    tvChallengeView = view;
    // The clicked view is not passed on because onViewClicked takes no argument; the debouncing
    // listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text_dda, "field 'mTvText'", TextView.class);
    target.mFcilImage = Utils.findRequiredViewAsType(source, R.id.fcil_image_dda, "field 'mFcilImage'", FriendsCircleImageLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicsDetailActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvChallenge = null;
    target.mTvText = null;
    target.mFcilImage = null;

    // Removing the listener drops its reference to the activity.
    tvChallengeView.setOnClickListener(null);
    tvChallengeView = null;
  }
}
