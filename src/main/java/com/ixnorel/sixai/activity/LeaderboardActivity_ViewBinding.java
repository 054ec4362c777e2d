/*
 * Wires LeaderboardActivity's annotated fields to views found by id under a root view, and routes
 * clicks on the back icon and the condition bar to onViewClicked. The constructor does all lookups
 * at once and keeps the two clickable views in fields so unbind can detach their listeners. unbind
 * then nulls every bound field and may run only once per binding.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LeaderboardActivity_ViewBinding implements Unbinder {

    private LeaderboardActivity target;
    private View view7f090175;
    private View view7f0901cb;

    @UiThread
    public LeaderboardActivity_ViewBinding(LeaderboardActivity leaderboardActivity) {
        // Uses the window's decor view as the root, so the lookups cover the whole activity
        // layout.
        this(leaderboardActivity, leaderboardActivity.getWindow().getDecorView());
    }

    @UiThread
    public LeaderboardActivity_ViewBinding(final LeaderboardActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent from the layout, and castView then checks
        // that the found view is an ImageView before assigning it.
        view = Utils.findRequiredView(source, R.id.iv_back_leaderboard, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back_leaderboard, "field 'mIvBack'", ImageView.class);
        view7f090175 = view;
        // DebouncingOnClickListener ignores a tap that arrives right after another handled click,
        // so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvCondition1 = Utils.findRequiredViewAsType(source, R.id.tv_condition_1_leaderboard, "field 'mTvCondition1'", TextView.class);
        target.mTvCondition2 = Utils.findRequiredViewAsType(source, R.id.tv_condition_2_leaderboard, "field 'mTvCondition2'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_leaderboard, "field 'mRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_condition_leaderboard, "field 'mLlCondition' and method 'onViewClicked'");
        target.mLlCondition = Utils.castView(view, R.id.ll_condition_leaderboard, "field 'mLlCondition'", LinearLayout.class);
        view7f0901cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSrl = Utils.findRequiredViewAsType(source, R.id.sr_leaderboard, "field 'mSrl'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LeaderboardActivity target = this.target;
        // A second call finds target already null and throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvCondition1 = null;
        target.mTvCondition2 = null;
        target.mRv = null;
        target.mLlCondition = null;
        target.mSrl = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // hold the activity.
        view7f090175.setOnClickListener(null);
        view7f090175 = null;
        view7f0901cb.setOnClickListener(null);
        view7f0901cb = null;
    }
}
