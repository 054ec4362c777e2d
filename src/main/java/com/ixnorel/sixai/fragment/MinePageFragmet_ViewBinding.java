/*
 * Wires MinePageFragmet to its inflated view. The constructor looks up each required view and
 * stores the typed ones in the fragment's fields. It gives every clickable view a debouncing
 * listener that forwards to onViewClicked, and keeps its own reference to each clickable view so
 * unbind can detach those listeners later. unbind undoes all of this in one pass, can run only
 * once, and leaves the fragment's view fields null, so the fragment must not use them afterwards.
 */
package com.ixnorel.sixai.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnorel.sixai.R;

/**
 * Binds MinePageFragmet's header and rows to the fragment's inflated view. The personal page row
 * has no field and only sends its click to onViewClicked.
 */
public class MinePageFragmet_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which also marks the bindings as already cleared.
   */
  private MinePageFragmet target;

  /**
   * Each of these fields holds a clickable view only so that unbind can remove its listener and
   * drop the reference.
   */
  private View ivAvatarMineFragmentView;

  private View ivScanMineFragmentView;

  private View llPersonalPageMineFragmentView;

  private View llClassPracticeCircleMineFragmentView;

  private View llShareMineFragmentView;

  private View llLeaderboardMineFragmentView;

  private View llSettingMineFragmentView;

  private View llHelpMineFragmentView;

  /**
   * Must run on the main thread, with source being the fragment's root view; any missing id throws
   * at once instead of leaving a field null.
   */
  @UiThread
  public MinePageFragmet_ViewBinding(final MinePageFragmet target, View source) {
    this.target = target;

    View view;
    // The message names the field and method that needed the view, and it appears in the error if
    // the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.iv_avatar_mine_fragment, "field 'mIvAvatar' and method 'onViewClicked'");
    // castView checks the widget type, so if the layout switches to a different widget class it
    // fails here with a clear error.
    target.mIvAvatar = Utils.castView(view, R.id.iv_avatar_mine_fragment, "field 'mIvAvatar'", ImageView.class);
    ivAvatarMineFragmentView = view;
    // The debouncing listener drops clicks that arrive before the main thread runs the re-enable
    // step posted by the previous click, so a quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan_mine_fragment, "field 'mIvScan' and method 'onViewClicked'");
    target.mIvScan = Utils.castView(view, R.id.iv_scan_mine_fragment, "field 'mIvScan'", ImageView.class);
    ivScanMineFragmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is attached here, so onViewClicked must tell this row apart by its view id.
    view = Utils.findRequiredView(source, R.id.ll_personal_page_mine_fragment, "method 'onViewClicked'");
    llPersonalPageMineFragmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Text views are assigned but never clicked, so no reference to them is kept for unbind.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name_mine_fragment, "field 'mTvName'", TextView.class);
    target.mTvSchoolClass = Utils.findRequiredViewAsType(source, R.id.tv_school_class_mine_fragment, "field 'mTvSchoolClass'", TextView.class);
    target.mTvCalligraphyNum = Utils.findRequiredViewAsType(source, R.id.tv_calligraphy_num_mine_fragment, "field 'mTvCalligraphyNum'", TextView.class);
    target.mTvPersistenceDay = Utils.findRequiredViewAsType(source, R.id.tv_persistence_day_mine_fragment, "field 'mTvPersistenceDay'", TextView.class);
    // Same steps as the rows above: find the view, cast it into the field, keep it for unbind,
    // then forward its clicks.
    view = Utils.findRequiredView(source, R.id.ll_class_practice_circle_mine_fragment, "field 'mLlClassPracticeCircle' and method 'onViewClicked'");
    target.mLlClassPracticeCircle = Utils.castView(view, R.id.ll_class_practice_circle_mine_fragment, "field 'mLlClassPracticeCircle'", LinearLayout.class);
    llClassPracticeCircleMineFragmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_mine_fragment, "field 'mLlShare' and method 'onViewClicked'");
    target.mLlShare = Utils.castView(view, R.id.ll_share_mine_fragment, "field 'mLlShare'", LinearLayout.class);
    llShareMineFragmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_leaderboard_mine_fragment, "field 'mLlLeaderboard' and method 'onViewClicked'");
    target.mLlLeaderboard = Utils.castView(view, R.id.ll_leaderboard_mine_fragment, "field 'mLlLeaderboard'", LinearLayout.class);
    llLeaderboardMineFragmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_mine_fragment, "field 'mLlSetting' and method 'onViewClicked'");
    target.mLlSetting = Utils.castView(view, R.id.ll_setting_mine_fragment, "field 'mLlSetting'", LinearLayout.class);
    llSettingMineFragmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help_mine_fragment, "field 'mLlHelp' and method 'onViewClicked'");
    target.mLlHelp = Utils.castView(view, R.id.ll_help_mine_fragment, "field 'mLlHelp'", LinearLayout.class);
    llHelpMineFragmentView = view;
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
    // The field is copied to a local before it is cleared, so the rest of the method can still
    // reach the fragment.
    MinePageFragmet target = this.target;
    // A second unbind fails here instead of running into the null view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field so the fragment no longer holds the old view tree.
    target.mIvAvatar = null;
    target.mIvScan = null;
    target.mTvName = null;
    target.mTvSchoolClass = null;
    target.mTvCalligraphyNum = null;
    target.mTvPersistenceDay = null;
    target.mLlClassPracticeCircle = null;
    target.mLlShare = null;
    target.mLlLeaderboard = null;
    target.mLlSetting = null;
    target.mLlHelp = null;

    // Each listener is removed before its reference is dropped; otherwise the view would keep
    // calling into the fragment.
    ivAvatarMineFragmentView.setOnClickListener(null);
    ivAvatarMineFragmentView = null;
    ivScanMineFragmentView.setOnClickListener(null);
    ivScanMineFragmentView = null;
    llPersonalPageMineFragmentView.setOnClickListener(null);
    llPersonalPageMineFragmentView = null;
    llClassPracticeCircleMineFragmentView.setOnClickListener(null);
    llClassPracticeCircleMineFragmentView = null;
    llShareMineFragmentView.setOnClickListener(null);
    llShareMineFragmentView = null;
    llLeaderboardMineFragmentView.setOnClickListener(null);
    llLeaderboardMineFragmentView = null;
    llSettingMineFragmentView.setOnClickListener(null);
    llSettingMineFragmentView = null;
    llHelpMineFragmentView.setOnClickListener(null);
    llHelpMineFragmentView = null;
  }
}
