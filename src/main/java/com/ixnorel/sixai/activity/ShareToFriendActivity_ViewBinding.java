/*
 * Binds ShareToFriendActivity's two share rows and cancel text, all three of them clickable. Each
 * gets a debouncing listener that passes the tapped view to onViewClicked, where the view id tells
 * the rows and cancel apart. Lookups throw when an id is missing or the type differs, so the
 * activity's content view must be in place first. unbind nulls the three fields, detaches the
 * three listeners, and throws if called again.
 */
package com.ixnorel.sixai.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnorel.sixai.R;

/**
 * Binds the two share rows and the cancel text, and sends their clicks to onViewClicked.
 */
public class ShareToFriendActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which marks the binding as spent.
   */
  private ShareToFriendActivity target;

  private View llCircleShareView;

  private View llFriendShareView;

  private View tvCancelShareView;

  @UiThread
  public ShareToFriendActivity_ViewBinding(ShareToFriendActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareToFriendActivity_ViewBinding(final ShareToFriendActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the given description in its message if the row is absent from the layout.
    view = Utils.findRequiredView(source, R.id.ll_circle_share, "field 'mLlCircle' and method 'onViewClicked'");
    target.mLlCircle = Utils.castView(view, R.id.ll_circle_share, "field 'mLlCircle'", LinearLayout.class);
    llCircleShareView = view;
    // Debouncing drops a second tap that arrives before clicks are re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_friend_share, "field 'mLlFriend' and method 'onViewClicked'");
    target.mLlFriend = Utils.castView(view, R.id.ll_friend_share, "field 'mLlFriend'", LinearLayout.class);
    llFriendShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cancel shares onViewClicked with the share rows, so that method must check for the id
    // tv_cancel_share.
    view = Utils.findRequiredView(source, R.id.tv_cancel_share, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel_share, "field 'mTvCancel'", TextView.class);
    tvCancelShareView = view;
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
    ShareToFriendActivity target = this.target;
    // The first call nulls target, so this check rejects any repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlCircle = null;
    target.mLlFriend = null;
    target.mTvCancel = null;

    // Each listener holds the activity, so removing them stops the views from referencing it.
    llCircleShareView.setOnClickListener(null);
    llCircleShareView = null;
    llFriendShareView.setOnClickListener(null);
    llFriendShareView = null;
    tvCancelShareView.setOnClickListener(null);
    tvCancelShareView = null;
  }
}
