/*
 * Shows the signed-in user's profile page. initView first fills the name and avatar from the
 * locally cached user record, and initData asks IndexPresenterImpl for the personal homepage. The
 * result comes back through updateUi under tag 20019, which writes the fresh values into the
 * cached record, saves it and refreshes the header. Clicks open other activities. The class
 * practice circle entry is blocked until a homepage response has reported that the user has a
 * class.
 */
package com.ixnorel.sixai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnorel.sixai.R;
import com.ixnorel.sixai.activity.ClassDynamicsActivity;
import com.ixnorel.sixai.activity.HelpAndFeedbackActivity;
import com.ixnorel.sixai.activity.LeaderboardActivity;
import com.ixnorel.sixai.activity.PersonalCircleActivity;
import com.ixnorel.sixai.activity.PersonalInfoActivity;
import com.ixnorel.sixai.activity.QRCodeActivity;
import com.ixnorel.sixai.activity.SettingActivity;
import com.ixnorel.sixai.activity.ShareToFriendActivity;
import com.ixnorel.sixai.base.BaseFragment;
import com.ixnorel.sixai.bean.PersonalHomepageBean;
import com.ixnorel.sixai.bean.SmsLoginBean;
import com.ixnorel.sixai.presenter.BasePresenter;
import com.ixnorel.sixai.presenterimpl.IndexPresenterImpl;
import com.ixnorel.sixai.utils.ImageViewUtils;
import com.ixnorel.sixai.utils.ToastUtil;
import com.ixnorel.sixai.utils.UserDataUtils;

public class MinePageFragmet extends BaseFragment implements BasePresenter {

    /**
     * These fields are filled by ButterKnife through its generated binding, so they must not be
     * private and are null before binding or after unbind.
     */
    @BindView(R.id.iv_avatar_mine_fragment)
    ImageView mIvAvatar;
    @BindView(R.id.iv_scan_mine_fragment)
    ImageView mIvScan;
    @BindView(R.id.tv_name_mine_fragment)
    TextView mTvName;
    @BindView(R.id.tv_school_class_mine_fragment)
    TextView mTvSchoolClass;
    @BindView(R.id.tv_calligraphy_num_mine_fragment)
    TextView mTvCalligraphyNum;
    @BindView(R.id.tv_persistence_day_mine_fragment)
    TextView mTvPersistenceDay;
    @BindView(R.id.ll_class_practice_circle_mine_fragment)
    LinearLayout mLlClassPracticeCircle;
    @BindView(R.id.ll_share_mine_fragment)
    LinearLayout mLlShare;
    @BindView(R.id.ll_leaderboard_mine_fragment)
    LinearLayout mLlLeaderboard;
    @BindView(R.id.ll_setting_mine_fragment)
    LinearLayout mLlSetting;
    @BindView(R.id.ll_help_mine_fragment)
    LinearLayout mLlHelp;

    /**
     * Starts false and is set only in updateUi, so taps on the class practice circle are refused
     * until the homepage response arrives.
     */
    private boolean mIsHaveClass;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mine_page;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Shows the cached name and avatar right away, so the header is not empty while the
        // network request is running.
        mTvName.setText(UserDataUtils.getUserData().getUserName());
        ImageViewUtils.displayRoundedImage(getActivity(), UserDataUtils.getUserData().getUserPic(), mIvAvatar, R.drawable.ic_def_avatar_4);
    	// The school line starts empty, and updateUi later either fills it or hides it.
    	mTvSchoolClass.setText("");

    }

    @Override
    protected void initData() {
        // The fragment implements BasePresenter, so the presenter's results come back to updateUi
        // in this class.
        IndexPresenterImpl indexPresenter = new IndexPresenterImpl(this, this);
        // The request uses the cached user id, so it relies on a user record having been saved at
        // login.
        indexPresenter.getPersonalHomepage(UserDataUtils.getUserId());

    }

    /**
     * ll_personal_page_mine_fragment has no bound field but is still listed here, so its clicks
     * reach the switch below.
     */
    @OnClick({R.id.iv_avatar_mine_fragment, R.id.iv_scan_mine_fragment, R.id.ll_personal_page_mine_fragment, R.id.ll_share_mine_fragment, R.id.ll_leaderboard_mine_fragment, R.id.ll_setting_mine_fragment, R.id.ll_class_practice_circle_mine_fragment, R.id.ll_help_mine_fragment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar_mine_fragment:
                startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
                break;
            case R.id.iv_scan_mine_fragment:
                startActivity(new Intent(getActivity(), QRCodeActivity.class));
                break;
            case R.id.ll_personal_page_mine_fragment:
                startActivity(new Intent(getActivity(), PersonalCircleActivity.class));
                break;
            case R.id.ll_class_practice_circle_mine_fragment:
                // Without a class, the user gets a "please join a class first" toast and the
                // method returns before starting ClassDynamicsActivity.
                if (!mIsHaveClass) {
                    ToastUtil.show("请先加入班级");
                    return;
                }
                startActivity(new Intent(getActivity(), ClassDynamicsActivity.class));
                break;
            case R.id.ll_share_mine_fragment:
                startActivity(new Intent(getActivity(), ShareToFriendActivity.class));
                break;
            case R.id.ll_leaderboard_mine_fragment:
                startActivity(new Intent(getActivity(), LeaderboardActivity.class));
                break;
            case R.id.ll_setting_mine_fragment:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.ll_help_mine_fragment:
                startActivity(new Intent(getActivity(), HelpAndFeedbackActivity.class));
                break;

        }
    }

    @Override
    public void updateUi(Object dataObject, int tag) {
        // Only tag 20019, the homepage response, is handled; any other tag is ignored.
        switch (tag) {
            case 20019:
                // The cast relies on tag 20019 always carrying a PersonalHomepageBean.
                PersonalHomepageBean personalHomepageBean = (PersonalHomepageBean) dataObject;
                PersonalHomepageBean.DataBean.UserBean userBean = personalHomepageBean.getData().getUser();
                // The same cached record is changed in place and saved again, so later screens and
                // the next initView show the server's values.
                SmsLoginBean.DataBean.UserInfoBean userInfoBean = UserDataUtils.getUserData();

                userInfoBean.setUserPic(userBean.getUserPic());
                userInfoBean.setSchoolName(userBean.getSchoolName());
                userInfoBean.setGradeName(userBean.getGradeName());
                userInfoBean.setClassName(userBean.getClassroomName());
                userInfoBean.setUserName(userBean.getUserName());
                // Appending the empty string turns the sex value into the String that the cached
                // record stores.
                userInfoBean.setSex(userBean.getSex() + "");
                //本地信息保存到UserDataUtils
                UserDataUtils.saveUserData(userInfoBean);
                //加载头像显示名字
                mIsHaveClass = userBean.isHaveClass();
                // Reloads the avatar with the URL the server just returned and falls back to the
                // default avatar drawable.
                ImageViewUtils.displayRoundedImage(getContext(), userInfoBean.getUserPic(), mIvAvatar, R.drawable.ic_def_avatar_4);
                mTvName.setText(userBean.getUserName());
                // INVISIBLE rather than GONE keeps the line's space in the layout; otherwise,
                // school "A" and grade "B" show as "A | B".
                if (userBean.getSchoolName().isEmpty()) {
                    mTvSchoolClass.setVisibility(View.INVISIBLE);
                } else {
                    mTvSchoolClass.setVisibility(View.VISIBLE);
                    mTvSchoolClass.setText(userBean.getSchoolName() + " | " + userBean.getGradeName());
                }
                // Word count and streak days come from the data block itself, not from the user
                // object.
                mTvCalligraphyNum.setText(personalHomepageBean.getData().getWordNums());
                mTvPersistenceDay.setText(personalHomepageBean.getData().getPersistenceDay());


                break;
        }

    }

}
