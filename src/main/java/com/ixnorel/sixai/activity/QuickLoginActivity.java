/*
 * Shows the device's phone number with an animated logo and offers two ways into
 * PhoneLoginActivity. Quick login passes the number from PhoneUtils.GetPhoneNum(true) as the
 * "in_string" extra. The other-number button opens the same screen without that extra. Views are
 * filled through the @BindView fields, and clicks arrive through the @OnClick method.
 */
package com.ixnorel.sixai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixnorel.sixai.R;
import com.ixnorel.sixai.base.BaseActivity;
import com.ixnorel.sixai.utils.PhoneUtils;

public class QuickLoginActivity extends BaseActivity {
    @BindView(R.id.tv_phone_quick_login)
    TextView mTvPhone;
    @BindView(R.id.iv_gif_quick_login)
    ImageView mIvGif;

    @BindView(R.id.tv_quick_login_quick_login)
    TextView mTvQuickLogin;
    @BindView(R.id.tv_other_number_quick_login)
    TextView mTvOtherNumber;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_quick_login;
    }

    @Override
    protected void initView() {
        //设置手机号
        String phoneNum = PhoneUtils.GetPhoneNum(false);

        // The label shows GetPhoneNum(false), while the quick-login extra uses GetPhoneNum(true).
        mTvPhone.setText(phoneNum);

        // Glide loads the drawable as a GIF, so the logo plays as an animation.
        Glide.with(this).asGif().load(R.drawable.gif_logo).into(mIvGif);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @OnClick({R.id.tv_quick_login_quick_login, R.id.tv_other_number_quick_login})
    public void onViewClicked(View view) {
        // One handler serves both buttons; the view id decides whether the number extra is added
        // before PhoneLoginActivity starts.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tv_quick_login_quick_login:
                //一键登录
                intent = new Intent(this, PhoneLoginActivity.class);
                intent.putExtra("in_string", PhoneUtils.GetPhoneNum(true));
                startActivity(intent);
                break;
            case R.id.tv_other_number_quick_login:
                //其他手机号登录
                intent = new Intent(this, PhoneLoginActivity.class);
                startActivity(intent);
                break;
        }
    }
}
