/*
 * Signs in with a phone number and an SMS code, using two panels on one screen that setViewType
 * switches between. When a number arrives in the "in_string" extra, the code panel opens and a
 * code is requested at once. Otherwise the typed number must pass PhoneUtils.isPhone before a code
 * is requested. getVerifyCode starts a one-second countdown on mHandler that disables resending
 * until it ends. A complete code calls smsLogin, and the login response in updateUi saves the
 * token, user id and user data, then starts MainActivity.
 */
package com.ixnorel.sixai.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnorel.sixai.R;
import com.ixnorel.sixai.base.BaseActivity;
import com.ixnorel.sixai.bean.SmsLoginBean;
import com.ixnorel.sixai.presenter.BasePresenter;
import com.ixnorel.sixai.presenterimpl.UserPresenterImpl;
import com.ixnorel.sixai.utils.PhoneUtils;
import com.ixnorel.sixai.utils.ToastUtil;
import com.ixnorel.sixai.utils.UserDataUtils;
import com.ixnorel.sixai.view.VerificationCode;

public class PhoneLoginActivity extends BaseActivity implements BasePresenter{

    @BindView(R.id.iv_back_phone_login)
    ImageView mIvBack;
    @BindView(R.id.ll_edit_phone_num_phone_login)
    LinearLayout mLlPhoneNumView;

    @BindView(R.id.et_phone_num_phone_login)
    EditText mEtPhoneNum;
    @BindView(R.id.iv_delete_phone_num_phone_login)
    ImageView mIvDeletePhoneNum;
    @BindView(R.id.tv_get_verify_code_phone_login)
    TextView mTvGetVerifyCode;

    @BindView(R.id.ll_verify_view_phone_login)
    LinearLayout mLlVerifyView;

    @BindView(R.id.tv_phone_num_code_phone_login)
    TextView mTvPhoneNumCode;
    @BindView(R.id.tv_reget_verify_phone_login)
    TextView mTvRegetVerify;

    @BindView(R.id.vc_verify_code_phone_login)
    VerificationCode mVcVerifyCode;


    private Handler mHandler;
    /**
     * Seconds left before a code can be resent. Each request and the countdown runnable, when it
     * reaches 0, reset it to 60.
     */
    private int countdown=60;
    private String mPhoneNum;
    private UserPresenterImpl mPresenter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_login;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // An empty or missing extra selects the number-entry panel; any number skips straight to
        // requesting a code.
        mPhoneNum = intent.getStringExtra("in_string");
        mHandler = new Handler();
        mPresenter = new UserPresenterImpl(this, this);
        if(TextUtils.isEmpty(mPhoneNum)){
            setViewType(0);
            mEtPhoneNum.requestFocus();
        }else{
            setViewType(1);
            mTvPhoneNumCode.setText(mPhoneNum);
            mVcVerifyCode.showSoftInput();
            getVerifyCode();


        }

    }

    @Override
    protected void initData() {



    }

    @Override
    protected void initListeners() {
        mEtPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the button background changes at 11 characters; the click is still checked
                // with PhoneUtils.isPhone, so shorter input is rejected there.
                if(s.toString().length()==11){
                    mTvGetVerifyCode.setBackgroundResource(R.drawable.bg_corner_30_solid_4390f4);
                }else{
                    mTvGetVerifyCode.setBackgroundResource(R.drawable.bg_corner_30_solid_a1c7f9);
                }
            }
        });
        mVcVerifyCode.setOnInputListener(new VerificationCode.OnInputListener() {
            // The number is read from mTvPhoneNumCode, which both entry paths fill before a code
            // is requested.
            @Override
            public void onSucess(String code) {
                //请求登录
                mPresenter.smsLogin(mTvPhoneNumCode.getText().toString(),code);
            }

            @Override
            public void onInput() {

            }
        });
    }

    @OnClick({R.id.iv_back_phone_login, R.id.iv_delete_phone_num_phone_login, R.id.tv_get_verify_code_phone_login, R.id.tv_reget_verify_phone_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_phone_login:
                // The back button acts like the back key in onKeyDown. From the code panel it
                // clears the code and number and shows the number panel; from the number panel it
                // finishes.
                if(mLlPhoneNumView.getVisibility()==View.VISIBLE){
                    finish();
                }else{
                    mVcVerifyCode.showEmptyCode();
                    mLlPhoneNumView.setVisibility(View.VISIBLE);
                    mLlVerifyView.setVisibility(View.GONE);
                    mEtPhoneNum.setText("");
                }
                break;
            case R.id.iv_delete_phone_num_phone_login:
                mEtPhoneNum.setText("");
                break;
            case R.id.tv_get_verify_code_phone_login: //展示vc view
                String phoneNum = mEtPhoneNum.getText().toString();
                if(!PhoneUtils.isPhone(phoneNum)){
                    ToastUtil.show("请输入正确的手机号");
                    return;
                }
                // The number is copied into mTvPhoneNumCode before getVerifyCode, because
                // getVerifyCode reads it from there.
                mTvPhoneNumCode.setText(mEtPhoneNum.getText().toString());
                getVerifyCode();
                setViewType(1);
                mVcVerifyCode.showSoftInput();
                break;
            case R.id.tv_reget_verify_phone_login://再次重新发送验证码
                // This is reachable only after the countdown ends, because the runnable keeps the
                // button unclickable while counting.
                getVerifyCode();
                break;
        }
    }

    //获取验证码
    private void getVerifyCode() {
        // A pending tick is dropped and the countdown starts again at 60. Posting without a delay
        // shows the first tick, "重发 (60)", at once.
        mHandler.removeCallbacks(getVertifyCountdownRunnable);
        countdown=60;
        mHandler.post(getVertifyCountdownRunnable);
        mPresenter.getVerifyCode(mTvPhoneNumCode.getText().toString());
    }

    @Override
    public void updateUi(Object dataObject, int tag) {
        switch (tag){
            case 10000://获取验证码
                ToastUtil.show("验证码已发送");
                break;
            case 10001://登录
                // The token, user id and user info from the response are stored on the device
                // before MainActivity is started.
                SmsLoginBean loginBean = (SmsLoginBean) dataObject;
                SmsLoginBean.DataBean.TokenInfoBean tokenInfo = loginBean.getData().getTokenInfo();
                SmsLoginBean.DataBean.UserInfoBean userInfo = loginBean.getData().getUserInfo();
                UserDataUtils.saveToken(tokenInfo.getToken());
                UserDataUtils.saveUserId(userInfo.getId());
                UserDataUtils.saveUserData(userInfo);

                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                break;
        }
    }

    private Runnable getVertifyCountdownRunnable = new Runnable() {
        @Override
        public void run() {
            // The tick stops if the bound view is already gone.
            if(mTvRegetVerify == null) return;
            // Trace from 60: the first tick shows "重发 (60)" and leaves 59, and later ticks follow
            // one second apart. On the 61st run, 60 seconds after start, countdown is 0, so the
            // label reads "重发", the button is re-enabled and no further tick is posted.
            if(countdown==0){
                mTvRegetVerify.setText("重发");
                countdown=60;
                mTvRegetVerify.setBackgroundResource(R.drawable.bg_corner_30_solid_4390f4);
                mTvRegetVerify.setClickable(true);
            }else{
                mTvRegetVerify.setText("重发 ("+countdown+")");
                countdown--;
                mHandler.postDelayed(this, 1000);
                mTvRegetVerify.setBackgroundResource(R.drawable.bg_corner_30_solid_a1c7f9);
                mTvRegetVerify.setClickable(false);
            }
        }
    };

    /**
     * 设置显示类型
     *
     * @param type 0 手机号输入界面，1验证码输入界面
     */
    public void setViewType(int type) {
        // Any type other than 0 shows the code panel.
        if (type == 0) {
            mLlPhoneNumView.setVisibility(View.VISIBLE);
            mLlVerifyView.setVisibility(View.GONE);
        } else {
            mLlPhoneNumView.setVisibility(View.GONE);
            mLlVerifyView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here. It only leaves the screen from the number panel
        // and otherwise returns to it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(mLlPhoneNumView.getVisibility()==View.VISIBLE){
                finish();
            }else{
                mVcVerifyCode.showEmptyCode();
                mLlPhoneNumView.setVisibility(View.VISIBLE);
                mLlVerifyView.setVisibility(View.GONE);
                mEtPhoneNum.setText("");
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending tick stops the runnable from touching views after the activity is
        // destroyed.
        if(mHandler!=null){
            mHandler.removeCallbacks(getVertifyCountdownRunnable);
        }
    }
}
