/*
 * Binds SelectSchoolActivity's area row, area text, search box, refresh layout and school list.
 * Only the area row is clickable: its debouncing listener passes the tapped view to onViewClicked,
 * which opens the area picker. Each lookup throws when the id is missing or the view's type does
 * not match, so the layout must contain all five views. unbind nulls the five fields and removes
 * the one listener.
 */
package com.ixnorel.sixai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnorel.sixai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds SelectSchoolActivity's area row, search box and school list; the area row sends its click
 * to onViewClicked.
 */
public class SelectSchoolActivity_ViewBinding implements Unbinder {
  private SelectSchoolActivity target;

  /**
   * Kept only so that unbind can detach the area row's listener.
   */
  private View llAreaSelectSchoolView;

  @UiThread
  public SelectSchoolActivity_ViewBinding(SelectSchoolActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSchoolActivity_ViewBinding(final SelectSchoolActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_area_select_school, "field 'mLlArea' and method 'onViewClicked'");
    target.mLlArea = Utils.castView(view, R.id.ll_area_select_school, "field 'mLlArea'", LinearLayout.class);
    llAreaSelectSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound without a click handler are not tracked in separate fields.
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area_select_school, "field 'mTvArea'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search_select_school, "field 'mEtSearch'", EditText.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl_select_school, "field 'mSrl'", SmartRefreshLayout.class);
    target.mRvSchoolList = Utils.findRequiredViewAsType(source, R.id.rv_school_list_select_school, "field 'mRvSchoolList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSchoolActivity target = this.target;
    // Guards against a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlArea = null;
    target.mTvArea = null;
    target.mEtSearch = null;
    target.mSrl = null;
    target.mRvSchoolList = null;

    // The listener captures the activity, so removing it drops that reference from the view.
    llAreaSelectSchoolView.setOnClickListener(null);
    llAreaSelectSchoolView = null;
  }
}
