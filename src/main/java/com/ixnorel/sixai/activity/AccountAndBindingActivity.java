/*
 * Shows the signed-in user's phone number and lets the user cancel the account through a
 * confirmation dialog. A tap on the cancel-account text opens the dialog, and the dialog's logout
 * button calls the user presenter's logOff. The presenter answers through updateUi. On tag 10003
 * the screen finishes every tracked activity, wipes stored user data, sets a flag in the data
 * store and opens the quick login screen.
 */
package com.ixnorel.sixai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnorel.sixai.R;
import com.ixnorel.sixai.base.BaseActivity;
import com.ixnorel.sixai.presenter.BasePresenter;
import com.ixnorel.sixai.presenterimpl.UserPresenterImpl;
import com.ixnorel.sixai.utils.ActivityManagerUtil;
import com.ixnorel.sixai.utils.DataStoreUtils;
import com.ixnorel.sixai.utils.UserDataUtils;
import com.ixnorel.sixai.view.CancelWarnDialog;

public class AccountAndBindingActivity extends BaseActivity implements BasePresenter {

    @BindView(R.id.tv_phone_num_account_binding)
    TextView mTvPhoneNum;//手机号码
    @BindView(R.id.tv_cancel_account_account_binding)
    TextView mTvCancelAccount;//注销账号

    private UserPresenterImpl mUserPresenter;
    private CancelWarnDialog mCancelWarnDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_binding;
    }

    @Override
    protected void initView() {
        initTitleBar("账户与绑定");
        mTvPhoneNum.setText(UserDataUtils.getUserData().getPhone());
        // The dialog is built here because initListeners attaches its logout callback, and that
        // step assumes this one has already run.
        mCancelWarnDialog = new CancelWarnDialog(this);
    }

    @Override
    protected void initData() {
        // The activity fills both arguments, as itself and as the BasePresenter it implements,
        // whose updateUi below receives the result tags.
        mUserPresenter = new UserPresenterImpl(this, this);
    }

    @Override
    protected void initListeners() {
        mCancelWarnDialog.setOnLogoutClickListener(new CancelWarnDialog.OnLogoutClickListener() {
            @Override
            public void onLogoutClickListener() {
                mUserPresenter.logOff();
            }
        });
    }

    @OnClick({R.id.tv_cancel_account_account_binding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_account_account_binding:
                mCancelWarnDialog.show();
                break;
        }
    }

    @Override
    public void updateUi(Object dataObject, int tag) {
        // Any other tag is ignored.
        if (tag == 10003) {
            ActivityManagerUtil.getInstance().finishAllActivity();
            UserDataUtils.clearUserData();
            DataStoreUtils.put("HAS_SHOW_DIALOG", true);
            // The login screen is started after the finish-all call, so it is not among the
            // activities that call closes.
            startActivity(new Intent(this, QuickLoginActivity.class));
        }
    }
}
