/*
 * Binds ShootPictureActivity's preview surface, level view, cancel text and shutter image to their
 * layout ids, and routes clicks on the last two to target.onViewClicked. The constructor looks up
 * every view and throws if one is missing or has the wrong type. unbind reverses all of this,
 * clearing the fields and listeners, and may succeed only once.
 */
package com.ixnorel.sixai.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnorel.sixai.R;

public class ShootPictureActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null, and a null target means the bindings are already cleared.
   */
  private ShootPictureActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View tvCancelShootPictureView;

  private View ivTakePhotoShootPictureView;

  @UiThread
  public ShootPictureActivity_ViewBinding(ShootPictureActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShootPictureActivity_ViewBinding(final ShootPictureActivity target, View source) {
    this.target = target;

    View view;
    target.mSfvPreview = Utils.findRequiredViewAsType(source, R.id.sfv_preview_shooting_works, "field 'mSfvPreview'", SurfaceView.class);
    target.mLevelView = Utils.findRequiredViewAsType(source, R.id.lv_show, "field 'mLevelView'", LevelView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_shoot_picture, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel_shoot_picture, "field 'mTvCancel'", TextView.class);
    tvCancelShootPictureView = view;
    // The debouncing listener drops taps that come too quickly after one another, so a fast double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_take_photo_shoot_picture, "field 'mIvTakePhoto' and method 'onViewClicked'");
    target.mIvTakePhoto = Utils.castView(view, R.id.iv_take_photo_shoot_picture, "field 'mIvTakePhoto'", ImageView.class);
    ivTakePhotoShootPictureView = view;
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
    ShootPictureActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSfvPreview = null;
    target.mLevelView = null;
    target.mTvCancel = null;
    target.mIvTakePhoto = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    tvCancelShootPictureView.setOnClickListener(null);
    tvCancelShootPictureView = null;
    ivTakePhotoShootPictureView.setOnClickListener(null);
    ivTakePhotoShootPictureView = null;
  }
}
