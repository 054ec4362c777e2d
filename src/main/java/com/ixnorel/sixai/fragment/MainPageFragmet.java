/*
 * Builds the home tab: it sets up the banner and a four-column character grid, asks the index
 * presenter for the home data, and fills the views when updateUi gets the answer tagged 20001.
 * That answer also chooses between the class card and the join-class entry, and stores the current
 * lesson in mLessonDatas, which both the start button and getLessonDatas read. Clicks either go to
 * the host activity, which must implement FragmentCallbackListener, or open the leaderboard, the
 * classmate group or the practice mini-program.
 */
package com.ixnorel.sixai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnorel.sixai.R;
import com.ixnorel.sixai.activity.ClassmateGroupActivity;
import com.ixnorel.sixai.activity.LeaderboardActivity;
import com.ixnorel.sixai.adapter.BannerAdapter;
import com.ixnorel.sixai.adapter.SingleWordAdapter;
import com.ixnorel.sixai.base.BaseActivity;
import com.ixnorel.sixai.base.BaseFragment;
import com.ixnorel.sixai.bean.HomeIndexBean;
import com.ixnorel.sixai.bean.SmsLoginBean;
import com.ixnorel.sixai.interfaces.FragmentCallbackListener;
import com.ixnorel.sixai.presenter.BasePresenter;
import com.ixnorel.sixai.presenterimpl.IndexPresenterImpl;
import com.ixnorel.sixai.utils.DataStoreUtils;
import com.ixnorel.sixai.utils.UniUtils;
import com.ixnorel.sixai.utils.UserDataUtils;
import com.ixnorel.sixai.view.ToPerfectInfoDialog;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：轮播图、班级信息（或未加入班级的入口）、本课生字和排行榜入口，数据来自首页接口（20001）。
 */
public class MainPageFragmet extends BaseFragment implements BasePresenter {

    @BindView(R.id.iv_photograph_mpf)
    ImageView mIvPhotograph;
    @BindView(R.id.tv_title_mpf)
    TextView mTvTitle;
    @BindView(R.id.ll_rank_mpf)
    LinearLayout mLlRank;
    @BindView(R.id.tv_participate_num_mpf)
    TextView mTvParticipateNum;
    @BindView(R.id.tv_target_title_mpf)
    TextView mTvTargetTitle;
    @BindView(R.id.rv_single_word_list_mpf)
    RecyclerView mRvSingleWordList;
    @BindView(R.id.tv_start_mpf)
    TextView mTvStart;
    @BindView(R.id.rv_banner_mpf)
    Banner mBanner;
    @BindView(R.id.tv_school_mpf)
    TextView mTvSchoolName;
    @BindView(R.id.tv_class_mpf)
    TextView mTvClassName;
    @BindView(R.id.tv_people_num_mpf)
    TextView mTvPeopleNum;
    @BindView(R.id.tv_total_work_num_mpf)
    TextView mTvTotalWorkNum;
    @BindView(R.id.tv_enter_mpf)
    TextView mTvEnter;
    @BindView(R.id.ll_class_mpf)
    LinearLayout mLlClassMpf;
    @BindView(R.id.ll_no_class_mpf)
    LinearLayout mLlNoClassMpf;

    private SingleWordAdapter mSingleWordAdapter;
    /**
     * The adapter owns this list from initView on; updates clear and refill it in place and never
     * replace it, so the adapter keeps seeing the same object.
     */
    private List<HomeIndexBean.DataBean.LessonDatasBean.LessonsBean> mLessonList;
    /**
     * 当前课程，首页数据返回前为null
     */
    private HomeIndexBean.DataBean.LessonDatasBean mLessonDatas;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_main_page;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The banner is tied to this fragment's lifecycle, so it starts, stops and is released
        // together with the fragment.
        mBanner.addBannerLifecycleObserver(this);
        mBanner.setIndicator(new CircleIndicator(getContext()));

        mLessonList = new ArrayList<>();
        // Four characters per row, e.g. ten lessons fill three rows (4 + 4 + 2).
        mRvSingleWordList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mSingleWordAdapter = new SingleWordAdapter(mLessonList);
        mRvSingleWordList.setAdapter(mSingleWordAdapter);

        showToPerfectInfoDialog();
    }

    /**
     * 用户名为空时提示完善资料，只提示一次；注销账号后重新置为待提示
     */
    private void showToPerfectInfoDialog() {
        // No cached user, or a name already set, means there is nothing to complete.
        SmsLoginBean.DataBean.UserInfoBean userData = UserDataUtils.getUserData();
        if (userData == null || !TextUtils.isEmpty(userData.getUserName())) {
            return;
        }
        // The flag defaults to true, so the first read shows the dialog; writing false right after
        // stops it from showing again.
        if (DataStoreUtils.getBoolean("HAS_SHOW_DIALOG", true)) {
            new ToPerfectInfoDialog((BaseActivity) getActivity()).show();
            DataStoreUtils.put("HAS_SHOW_DIALOG", false);
        }
    }

    @Override
    protected void initData() {
        // The answer comes back through updateUi with tag 20001; each initData call sends a new
        // request.
        IndexPresenterImpl indexPresenter = new IndexPresenterImpl(this, this);
        indexPresenter.getHomeIndex();
    }

    @Override
    protected void initListener() {

    }

    /**
     * 当前课程，MainActivity 拍照评分后按它打开小程序
     */
    public HomeIndexBean.DataBean.LessonDatasBean getLessonDatas() {
        return mLessonDatas;
    }

    @Override
    public void updateUi(Object dataObject, int tag) {
        // Other tags are ignored, and a null data object leaves every view as it was.
        if (tag == 20001) {
            HomeIndexBean homeIndexBean = (HomeIndexBean) dataObject;
            HomeIndexBean.DataBean data = homeIndexBean.getData();
            if (data == null) {
                return;
            }
            // 轮播图
            if (data.getBannerDatas() != null) {
                mBanner.setAdapter(new BannerAdapter((BaseActivity) getActivity(), data.getBannerDatas()));
            }

            // 本课生字
            mLessonDatas = data.getLessonDatas();
            // mLessonDatas is overwritten even when null, which blocks the start button until a
            // later answer, while the lesson views keep their old text.
            if (mLessonDatas != null) {
                mTvTitle.setText(mLessonDatas.getTitle());
                mTvTargetTitle.setText(mLessonDatas.getTargetTitle());
                // For example, a participateNum of 12 shows 12人参与.
                mTvParticipateNum.setText(mLessonDatas.getParticipateNum() + "人参与");
                // The list is cleared before it is refilled, so no lessons from an earlier answer
                // remain; a null lessons list leaves the grid empty.
                mLessonList.clear();
                if (mLessonDatas.getLessons() != null) {
                    mLessonList.addAll(mLessonDatas.getLessons());
                }
                mSingleWordAdapter.notifyDataSetChanged();
            }

            // 班级信息：已加入显示班级，否则显示加入班级入口
            HomeIndexBean.DataBean.ClassroomDatasBean classroomDatas = data.getClassroomDatas();
            // Only haveClass true shows the class card; missing classroom data counts as no class.
            if (classroomDatas != null && classroomDatas.isHaveClass()) {
                mLlClassMpf.setVisibility(View.VISIBLE);
                mLlNoClassMpf.setVisibility(View.GONE);
                mTvSchoolName.setText(classroomDatas.getSchoolName());
                // Grade and class names are joined with no separator.
                mTvClassName.setText(classroomDatas.getGradeName() + classroomDatas.getClassroomName());
                mTvPeopleNum.setText("班级人数：" + classroomDatas.getUserNumber());
                mTvTotalWorkNum.setText("作业数：" + classroomDatas.getHomeworkNumber());
            } else {
                mLlClassMpf.setVisibility(View.GONE);
                mLlNoClassMpf.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.iv_photograph_mpf, R.id.ll_rank_mpf, R.id.tv_start_mpf, R.id.tv_enter_mpf, R.id.ll_no_class_mpf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The camera and join-class actions belong to the host activity; the cast throws if
            // the activity does not implement FragmentCallbackListener.
            case R.id.iv_photograph_mpf:
                ((FragmentCallbackListener) getActivity()).showPopwindow();
                break;
            case R.id.ll_no_class_mpf:
                ((FragmentCallbackListener) getActivity()).getSelcetSchoolPermissions();
                break;
            case R.id.ll_rank_mpf:
                startActivity(new Intent(getActivity(), LeaderboardActivity.class));
                break;
            case R.id.tv_enter_mpf:
                startActivity(new Intent(getActivity(), ClassmateGroupActivity.class));
                break;
            case R.id.tv_start_mpf:
                // 首页数据返回前没有课程可练习
                if (mLessonDatas == null) {
                    return;
                }
                // Opens the mini-program with the current lesson's course, section and lesson ids,
                // and an empty last argument.
                UniUtils.startUni("__UNI__24FD96A", mLessonDatas.getCourseId(), mLessonDatas.getSectionId(),
                        mLessonDatas.getLessonId(), "");
                break;
        }
    }
}
