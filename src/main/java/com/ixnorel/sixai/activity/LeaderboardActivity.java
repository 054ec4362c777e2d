/*
 * Shows a paged ranking list whose query depends on two labels picked in a
 * SelectConditionPopwindow: condition1 maps to a type through getType and condition2 to a period
 * through getPeriod. Every fetch goes through getClassrooRank to IndexPresenterImpl with the
 * current page. The result returns through updateUi under tag 20002, where page 1 replaces the
 * list and later pages append to it. Pull-to-refresh and a new choice reset page to 1, and
 * load-more increments it. Tapping a row opens a user's circle for the newword type, otherwise a
 * detail screen for that row's homework id.
 */
package com.ixnorel.sixai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixnorel.sixai.R;
import com.ixnorel.sixai.adapter.ClassroomRunkAdapter;
import com.ixnorel.sixai.base.BaseActivity;
import com.ixnorel.sixai.bean.ClassroomRankBean;
import com.ixnorel.sixai.presenter.BasePresenter;
import com.ixnorel.sixai.presenterimpl.IndexPresenterImpl;
import com.ixnorel.sixai.view.SelectConditionPopwindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class LeaderboardActivity extends BaseActivity implements BasePresenter {

    @BindView(R.id.iv_back_leaderboard)
    ImageView mIvBack;
    @BindView(R.id.tv_condition_1_leaderboard)
    TextView mTvCondition1;
    @BindView(R.id.tv_condition_2_leaderboard)
    TextView mTvCondition2;
    @BindView(R.id.rv_leaderboard)
    RecyclerView mRv;
    @BindView(R.id.ll_condition_leaderboard)
    LinearLayout mLlCondition;
    @BindView(R.id.sr_leaderboard)
    SmartRefreshLayout mSrl;

    private ArrayList<ClassroomRankBean.DataBean.DatasBean> mRunkList;
    private ClassroomRunkAdapter mRunkAdapter;
    private IndexPresenterImpl mIndexPresenter;

    private SelectConditionPopwindow mSelectConditionPopwindow;

    /**
     * type and period hold the last mapped query values; getType and getPeriod overwrite them, and
     * keep the previous value when a label matches none of their cases.
     */
    private String type = "newword";   // 参数: type
    private String period = "day";   // 参数 period
    /**
     * One-based page number sent with each request; updateUi checks it to choose between replacing
     * and appending.
     */
    private int page = 1;

    /**
     * Labels shown in the popup and fed to getType and getPeriod; onSureClick replaces them with
     * the user's picks.
     */
    private String condition1 = "生子榜";
    private String condition2 = "今天";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leaderboard;
    }

    @Override
    protected void initView() {
        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRunkList = new ArrayList<>();
        mRunkAdapter = new ClassroomRunkAdapter(mRunkList);
        mRv.setAdapter(mRunkAdapter);

        mSrl.setEnableLoadMore(true);
        mSrl.setEnableRefresh(true);

        mSelectConditionPopwindow = new SelectConditionPopwindow(this);
        // The popup starts on the current labels, so its initial selection matches the first
        // query.
        mSelectConditionPopwindow.setCondition(condition1, condition2);
    }

    @Override
    protected void initData() {
        mIndexPresenter = new IndexPresenterImpl(this, this);
        getClassrooRank();
    }

    @Override
    protected void initListeners() {
        mSelectConditionPopwindow.setOnSureClickListener(new SelectConditionPopwindow.OnSureClickListener() {
            @Override
            public void onSureClick(String condition1, String condition2) {
                mTvCondition1.setText(condition1);
                mTvCondition2.setText(condition2);
                // The listener's parameters shadow the fields, hence the qualified this; page goes
                // back to 1 so updateUi clears the old rows instead of appending to them.
                LeaderboardActivity.this.condition1 = condition1;
                LeaderboardActivity.this.condition2 = condition2;
                page = 1;
                getClassrooRank();
                mSelectConditionPopwindow.dismiss();
            }
        });

        mSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // page is raised before the request so updateUi appends the next page; no upper
                // bound is checked here.
                page++;
                getClassrooRank();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                getClassrooRank();
            }
        });

        mRunkAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                ClassroomRankBean.DataBean.DatasBean datasBean = mRunkList.get(position);
                // Calling getType here also refreshes the type field before it is passed as
                // in_string_1 below.
                if (getType().equals("newword")) {
                    Intent intent = new Intent(LeaderboardActivity.this, PersonalCircleActivity.class);
                    intent.putExtra("in_string", datasBean.getUser().getUid());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(LeaderboardActivity.this, DynamicsDetailActivity.class);
                    intent.putExtra("in_string_1", LeaderboardActivity.this.type);
                    intent.putExtra("in_string_2", datasBean.getHomeworkId());
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    public void updateUi(Object dataObject, int tag) {
        switch (tag) {
            case 20002:
                // Only the first page clears the list: after loads of page 1 and then page 2, the
                // list holds page 1's rows followed by page 2's rows.
                if (page == 1) {
                    mRunkList.clear();
                }
                ClassroomRankBean rankBean = (ClassroomRankBean) dataObject;
                mRunkList.addAll(rankBean.getData().getDatas());
                mRunkAdapter.setNewData(mRunkList);
                // The adapter is given the type echoed by the response, not the one that was
                // requested.
                mRunkAdapter.setType(rankBean.getData().getType());
                // 设置空布局
                mRunkAdapter.setEmptyView(R.layout.empty_rank);
                mRunkAdapter.notifyDataSetChanged();

                // Both finish calls run whichever gesture started the request, so any refresh or
                // load-more spinner stops.
                if (mSrl != null) {
                    mSrl.finishRefresh();
                    mSrl.finishLoadMore();
                }
                break;
        }
    }

    @OnClick({R.id.iv_back_leaderboard, R.id.ll_condition_leaderboard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_leaderboard:
                finish();
                break;
            case R.id.ll_condition_leaderboard:
                mSelectConditionPopwindow.showAtLocation(mRv);
                break;
        }
    }

    // 获取排行榜
    public void getClassrooRank() {
        // Each call re-reads condition1 and condition2 through getType and getPeriod, so the
        // request follows the labels current at that moment.
        mIndexPresenter.getClassroomRank(getType(), getPeriod(), page);
    }

    // 获取类型
    public String getType() {
        // Maps the label to a request value, for example 单字学习 gives word; a label outside the
        // three cases leaves type as it was, which starts as newword.
        switch (condition1) {
            case "生字榜":
                type = "newword";
                break;
            case "单字学习":
                type = "word";
                break;
            case "作业测评":
                type = "homework";
                break;
        }
        return type;
    }

    // 获取周期
    public String getPeriod() {
        // Same pattern for the period: 本周 gives week, and an unmatched label keeps the previous
        // period, which starts as day.
        switch (condition2) {
            case "今天":
                period = "day";
                break;
            case "本周":
                period = "week";
                break;
            case "本月":
                period = "month";
                break;
        }
        return period;
    }
}
