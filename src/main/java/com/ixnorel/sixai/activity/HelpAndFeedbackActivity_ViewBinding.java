/*
 * Binds HelpAndFeedbackActivity's problem list, feedback input, back image and submit text. The
 * list and input are only looked up, while back and submit also get debouncing listeners that pass
 * the tapped view to onViewClicked. Each lookup throws if its id is missing or the view has a
 * different type, so construction needs the content view already set. unbind undoes the work and
 * may run only once.
 */
package com.ixnorel.sixai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnorel.sixai.R;

/**
 * Binds the problem list, feedback box, back image and submit text; back and submit send their
 * clicks to onViewClicked.
 */
public class HelpAndFeedbackActivity_ViewBinding implements Unbinder {
  private HelpAndFeedbackActivity target;

  private View ivBackIncludeView;

  private View tvSubmitHfaView;

  @UiThread
  public HelpAndFeedbackActivity_ViewBinding(HelpAndFeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpAndFeedbackActivity_ViewBinding(final HelpAndFeedbackActivity target, View source) {
    this.target = target;

    View view;
    // These two views get no listener, so unbind only nulls their fields.
    target.mRvProblemList = Utils.findRequiredViewAsType(source, R.id.rv_problem_list_hfa, "field 'mRvProblemList'", RecyclerView.class);
    target.mEtFeedbackContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content_hfa, "field 'mEtFeedbackContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back_include, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back_include, "field 'mIvBack'", ImageView.class);
    ivBackIncludeView = view;
    // DebouncingOnClickListener drops a click that arrives before clicks are re-enabled on the
    // main thread, which limits double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_hfa, "field 'mTvSubmitHfa' and method 'onViewClicked'");
    target.mTvSubmitHfa = Utils.castView(view, R.id.tv_submit_hfa, "field 'mTvSubmitHfa'", TextView.class);
    tvSubmitHfaView = view;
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
    HelpAndFeedbackActivity target = this.target;
    // A second call throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvProblemList = null;
    target.mEtFeedbackContent = null;
    target.mIvBack = null;
    target.mTvSubmitHfa = null;

    // Removing the listeners drops the anonymous classes that keep a reference to the activity.
    ivBackIncludeView.setOnClickListener(null);
    ivBackIncludeView = null;
    tvSubmitHfaView.setOnClickListener(null);
    tvSubmitHfaView = null;
  }
}
