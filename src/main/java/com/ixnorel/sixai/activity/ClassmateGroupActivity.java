/*
 * Shows a class group screen: a three-column grid of classmates and a horizontal strip of notices,
 * both filled from presenter callbacks. initView builds each list from an empty backing list and
 * its adapter. initData creates the presenter and asks for students and messages, and updateUi
 * receives the results by tag and refills those same lists. Each student result adds a leading
 * entry that opens the share window, so real classmates start at adapter position 1. Header clicks
 * go through onViewClicked to close the screen, show the share window, or open the dynamics and
 * leaderboard screens.
 */
package com.ixnorel.sixai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixnorel.sixai.R;
import com.ixnorel.sixai.adapter.ClassmateListAdapter;
import com.ixnorel.sixai.adapter.HomeMessageAdapter;
import com.ixnorel.sixai.base.BaseActivity;
import com.ixnorel.sixai.bean.HomeMessageBean;
import com.ixnorel.sixai.bean.StudentListBean;
import com.ixnorel.sixai.presenter.BasePresenter;
import com.ixnorel.sixai.presenterimpl.IndexPresenterImpl;
import com.ixnorel.sixai.utils.UserDataUtils;
import com.ixnorel.sixai.view.ClassmentShareWindow;
import com.ixnorel.sixai.view.HomeMessageRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ClassmateGroupActivity extends BaseActivity implements BasePresenter {
    @BindView(R.id.iv_back_classmate_group)
    ImageView mIvBack;
    @BindView(R.id.iv_share_group_classmate_group)
    ImageView mIvShareGroup;
    @BindView(R.id.tv_class_name_classmate_group)
    TextView mTvClassName;
    @BindView(R.id.tv_classmate_num_classmate_group)
    TextView mTvClassmateNum;
    @BindView(R.id.ll_classmate_num_classmate_group)
    LinearLayout mLlClassmateNum;
    @BindView(R.id.rv_notice_classmate_group)
    HomeMessageRecyclerView mRvNotice;
    @BindView(R.id.rv_classmate_list_classmate_group)
    RecyclerView mRvClassmateList;
    @BindView(R.id.ll_class_dynamics_classmate_group)
    LinearLayout mLlClassDynamics;
    @BindView(R.id.ll_leaderboard_classmate_group)
    LinearLayout mLlLeaderboard;

    private IndexPresenterImpl mIndexPresenter;
    private ClassmateListAdapter mStudentAdapter;
    /**
     * Backing list shared with mStudentAdapter; updateUi clears and refills this same instance, so
     * index 0 here is the inserted entry rather than a classmate.
     */
    private ArrayList<StudentListBean.DataBean.DatasBean> mStudentList;
    private HomeMessageAdapter mMessageAdapter;
    /**
     * Backing list of notices held by mMessageAdapter, refilled in place on each message result.
     */
    private List<HomeMessageBean.DataBean.InfosBean> mMessageList;
    /**
     * Share popup that receives the latest class DataBean in updateUi; both the share icon and the
     * first grid cell show it.
     */
    private ClassmentShareWindow mCsWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classmate_group;
    }

    @Override
    protected void initView() {
        // Three students per row.
        mRvClassmateList.setLayoutManager(new GridLayoutManager(this, 3));
        mStudentList = new ArrayList<>();
        mStudentAdapter = new ClassmateListAdapter(mStudentList);
        mRvClassmateList.setAdapter(mStudentAdapter);

        mRvNotice.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mMessageList = new ArrayList<>();
        mMessageAdapter = new HomeMessageAdapter(mMessageList);
        mRvNotice.setAdapter(mMessageAdapter);

        // Created here, before initData sends any request, so updateUi can call setData on it when
        // results arrive.
        mCsWindow = new ClassmentShareWindow(this);
    }

    @Override
    protected void initData() {
        mIndexPresenter = new IndexPresenterImpl(this, this);
        // Results come back through updateUi under separate tags, and each branch touches
        // different views, so the order of arrival doesn't matter.
        mIndexPresenter.getStudentList();
        mIndexPresenter.getHomeMessage();
    }

    @Override
    protected void initListeners() {
        mStudentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Position 0 is the entry updateUi inserts ahead of the classmates, so it opens
                // the share window instead of a profile.
                if (position == 0) {//下一位
                    mCsWindow.showAtLocation(mRvClassmateList);
                } else {
                    Intent intent = new Intent(ClassmateGroupActivity.this, PersonalCircleActivity.class);
                    String uid = mStudentList.get(position).getUid();
                    // The uid extra is set only for another student; for the current user the
                    // profile screen starts without "in_string".
                    if (!UserDataUtils.getUserId().equals(uid)) {
                        intent.putExtra("in_string", uid);
                    }
                    startActivity(intent);
                }
            }
        });
    }


    @OnClick({R.id.iv_back_classmate_group, R.id.iv_share_group_classmate_group, R.id.ll_class_dynamics_classmate_group, R.id.ll_leaderboard_classmate_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_classmate_group:
                finish();
                break;
            case R.id.iv_share_group_classmate_group:
                //显示分享弹窗
                mCsWindow.showAtLocation(mRvClassmateList);
                break;
            case R.id.ll_class_dynamics_classmate_group:
                //打开班级动态
                Intent intent = new Intent(this, ClassDynamicsActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_leaderboard_classmate_group:
                //显示排行榜
                startActivity(new Intent(this, LeaderboardActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void updateUi(Object dataObject, int tag) {
        // The tag chooses which bean type dataObject is cast to; other tags are ignored.
        switch (tag) {
            case 20015:
                StudentListBean studentBean = (StudentListBean) dataObject;
                StudentListBean.DataBean data = studentBean.getData();
                List<StudentListBean.DataBean.DatasBean> datas = data.getDatas();

                // Leading entry with uid "0", a label and a local drawable, inserted at index 0 of
                // the server list itself; three classmates become four items, with the first
                // classmate at position 1.
                StudentListBean.DataBean.DatasBean fisrt = new StudentListBean.DataBean.DatasBean();
                fisrt.setUid("0");
                fisrt.setUserName("下一位");
                fisrt.setUserDrawable(R.drawable.ic_next_classment);
                datas.add(0, fisrt);

                // Clearing and refilling keeps the adapter's list the same instance as
                // mStudentList, which the click listener indexes into.
                mStudentList.clear();
                mStudentList.addAll(datas);
                mStudentAdapter.setNewData(mStudentList);
                mStudentAdapter.notifyDataSetChanged();

                // The count comes from the server field rather than the list size, so the inserted
                // entry doesn't raise it.
                mTvClassmateNum.setText("共" + data.getClassroomUserNumber() + "人");
                // Grade name and class name are joined with no separator.
                mTvClassName.setText(data.getGradeName() + data.getClassroomName());

                mCsWindow.setData(data);
                break;
            case 20016:
                HomeMessageBean homeMessageBean = (HomeMessageBean) dataObject;
                List<HomeMessageBean.DataBean.InfosBean> infos = homeMessageBean.getData().getInfos();
                // Null or empty infos hide the strip rather than leaving a blank row.
                if (infos != null && !infos.isEmpty()) {
                    mRvNotice.setVisibility(View.VISIBLE);
                } else {
                    mRvNotice.setVisibility(View.GONE);
                }
                mMessageList.clear();
                // With null infos the list stays empty after clear, so old notices are not kept.
                if (infos != null) {
                    mMessageList.addAll(infos);
                }
                mMessageAdapter.setNewData(mMessageList);
                mMessageAdapter.notifyDataSetChanged();
                // Called on every message result, whether or not any notices arrived.
                mRvNotice.start();
                break;
        }
    }
}
