/*
 * Connects the views of an inflated layout to a MainPageFragmet's fields and sends clicks on five
 * of those views to its onViewClicked method; unbind undoes all of it. The constructor looks up
 * each id under the given root view. For the five clickable views, it also keeps its own
 * reference, so unbind can later detach their listeners. The target doubles as the "still bound"
 * marker, so unbind may be called only once after construction.
 */
package com.ixnorel.sixai.fragment;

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
import com.youth.banner.Banner;

public class MainPageFragmet_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which uses null here to detect a second unbind.
     */
    private MainPageFragmet target;

    /**
     * This and the four view fields below hold the views that received click listeners, so unbind
     * can remove those listeners without going through the target's fields.
     */
    private View photographView;

    private View rankView;

    private View startView;
    private View enterView;
    private View noClassView;

    @UiThread
    public MainPageFragmet_ViewBinding(final MainPageFragmet target, View source) {
        this.target = target;

        View view;
        // The quoted description only feeds the error message thrown when the id is missing or the
        // view has the wrong type, so layout mismatches fail here rather than later as a null
        // field.
        view = Utils.findRequiredView(source, R.id.iv_photograph_mpf, "field 'mIvPhotograph' and method 'onViewClicked'");
        target.mIvPhotograph = Utils.castView(view, R.id.iv_photograph_mpf, "field 'mIvPhotograph'", ImageView.class);
        photographView = view;
        // ButterKnife's debouncing listener drops repeat clicks that arrive before the main thread
        // re-enables it, which keeps a double tap from starting the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five listeners call the same handler, so the fragment must branch on
                // v.getId() to tell the clicked views apart.
                target.onViewClicked(v);
            }
        });
        // Views that are only bound as fields get no listener and are not kept here, so unbind
        // only nulls them.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_mpf, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_rank_mpf, "field 'mLlRank' and method 'onViewClicked'");
        target.mLlRank = Utils.castView(view, R.id.ll_rank_mpf, "field 'mLlRank'", LinearLayout.class);
        rankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvParticipateNum = Utils.findRequiredViewAsType(source, R.id.tv_participate_num_mpf, "field 'mTvParticipateNum'", TextView.class);
        target.mTvTargetTitle = Utils.findRequiredViewAsType(source, R.id.tv_target_title_mpf, "field 'mTvTargetTitle'", TextView.class);
        target.mRvSingleWordList = Utils.findRequiredViewAsType(source, R.id.rv_single_word_list_mpf, "field 'mRvSingleWordList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_start_mpf, "field 'mTvStart' and method 'onViewClicked'");
        target.mTvStart = Utils.castView(view, R.id.tv_start_mpf, "field 'mTvStart'", TextView.class);
        startView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.rv_banner_mpf, "field 'mBanner'", Banner.class);
        target.mTvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_mpf, "field 'mTvSchoolName'", TextView.class);
        target.mTvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_mpf, "field 'mTvClassName'", TextView.class);
        target.mTvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num_mpf, "field 'mTvPeopleNum'", TextView.class);
        target.mTvTotalWorkNum = Utils.findRequiredViewAsType(source, R.id.tv_total_work_num_mpf, "field 'mTvTotalWorkNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_enter_mpf, "field 'mTvEnter' and method 'onViewClicked'");
        target.mTvEnter = Utils.castView(view, R.id.tv_enter_mpf, "field 'mTvEnter'", TextView.class);
        enterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlClassMpf = Utils.findRequiredViewAsType(source, R.id.ll_class_mpf, "field 'mLlClassMpf'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_no_class_mpf, "field 'mLlNoClassMpf' and method 'onViewClicked'");
        target.mLlNoClassMpf = Utils.castView(view, R.id.ll_no_class_mpf, "field 'mLlNoClassMpf'", LinearLayout.class);
        noClassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Must run when the fragment's view is torn down, because the fields and listeners below keep
     * the views and the fragment reachable from each other.
     */
    @Override
    @CallSuper
    public void unbind() {
        MainPageFragmet target = this.target;
        // A second call fails fast instead of silently acting on a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the binding counts as released even if a
        // later step throws.
        this.target = null;

        // Nulling the fields lets the old view tree be collected while the fragment instance lives
        // on.
        target.mIvPhotograph = null;
        target.mTvTitle = null;
        target.mLlRank = null;
        target.mTvParticipateNum = null;
        target.mTvTargetTitle = null;
        target.mRvSingleWordList = null;
        target.mTvStart = null;
        target.mBanner = null;
        target.mTvSchoolName = null;
        target.mTvClassName = null;
        target.mTvPeopleNum = null;
        target.mTvTotalWorkNum = null;
        target.mTvEnter = null;
        target.mLlClassMpf = null;
        target.mLlNoClassMpf = null;

        // Removing each listener drops the anonymous class that captured the target, so the views
        // no longer hold the fragment.
        photographView.setOnClickListener(null);
        photographView = null;
        rankView.setOnClickListener(null);
        rankView = null;
        startView.setOnClickListener(null);
        startView = null;
        enterView.setOnClickListener(null);
        enterView = null;
        noClassView.setOnClickListener(null);
        noClassView = null;
    }
}
