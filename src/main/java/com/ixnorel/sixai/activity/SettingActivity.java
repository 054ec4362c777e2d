/*
 * Settings screen whose rows open other screens, open a web page with a fixed address and title,
 * clear the cache, or log the user out. BaseActivity supplies the layout through getLayoutId, and
 * initView fills in the title bar and the version label. The one click handler bound to seven rows
 * does all the remaining work, so adding a row means adding its id to both the annotation and the
 * switch.
 */
package com.ixnorel.sixai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnorel.sixai.MyApplication;
import com.ixnorel.sixai.R;
import com.ixnorel.sixai.base.BaseActivity;
import com.ixnorel.sixai.constant.IpConstants;
import com.ixnorel.sixai.utils.ActivityManagerUtil;
import com.ixnorel.sixai.utils.CacheUtil;
import com.ixnorel.sixai.utils.PhoneUtils;
import com.ixnorel.sixai.utils.ToastUtil;
import com.ixnorel.sixai.utils.UserDataUtils;

/**
 * Row views are bound by id from activity_setting; only mTvVersion is used directly, and the rows
 * act only through onViewClicked.
 */
public class SettingActivity extends BaseActivity {


    @BindView(R.id.ll_account_binding_setting)
    LinearLayout mLlAccountBinding;
    @BindView(R.id.ll_privacy_policy_setting)
    LinearLayout mLlPrivacyPolicy;
    @BindView(R.id.ll_clear_cache_setting)
    LinearLayout mLlClearCache;
    @BindView(R.id.ll_about_setting)
    LinearLayout mLlAbout;
    @BindView(R.id.iv_back_include)
    ImageView mIvBack;
    @BindView(R.id.ll_personal_info_setting)
    LinearLayout mLlPersonalInfo;
    @BindView(R.id.ll_agreement_setting)
    LinearLayout mLlAgreement;
    @BindView(R.id.ll_logout_setting)
    LinearLayout mLlLogout;
    @BindView(R.id.tv_version_setting)
    TextView mTvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        // Sets the title text, then shows the app version name with a "v" prefix, so a version
        // name of 1.2.0 is shown as v1.2.0.
        initTitleBar("设置");
        //设置版本号
        mTvVersion.setText("v"+ PhoneUtils.getVersionName(this));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    /**
     * A view reaches this handler only if its id is listed in the annotation, so the switch cases
     * and this list must stay in step.
     */
    @OnClick({R.id.ll_account_binding_setting, R.id.ll_privacy_policy_setting, R.id.ll_clear_cache_setting, R.id.ll_about_setting, R.id.ll_logout_setting, R.id.ll_personal_info_setting, R.id.ll_agreement_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_account_binding_setting:
                startActivity(new Intent(this,AccountAndBindingActivity.class));
                break;
            case R.id.ll_privacy_policy_setting:
                // The privacy policy and user agreement rows differ only in the address constant
                // and title passed under the in_url and in_web_title extras.
                Intent intent1 = new Intent(this, WebActivity.class);
                intent1.putExtra("in_url", IpConstants.PRIVACY_PROTOCOL);
                intent1.putExtra("in_web_title", "隐私政策");
                startActivity(intent1);
                break;
            case R.id.ll_clear_cache_setting:
                // Clearing runs first and the size is then measured again, so the toast reports
                // the cache left after clearing, put into the %s slot.
                CacheUtil.clearAllCache(this);
                ToastUtil.show(String.format("清除缓存成功,当前缓存:%s",CacheUtil.getTotalCacheSize(MyApplication.getContext())));
                break;
            case R.id.ll_personal_info_setting:
                startActivity(new Intent(this,PersonalInfoActivity.class));
                break;
            case R.id.ll_agreement_setting:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("in_url", IpConstants.USER_PROTOCOL);
                intent.putExtra("in_web_title", "用户协议");
                startActivity(intent);
                break;
            case R.id.ll_logout_setting:
                // Logout order matters: user data is cleared, the activities held by
                // ActivityManagerUtil are finished, and only then is the quick login screen
                // started, so the user lands on login with the earlier screens closed.
                UserDataUtils.clearUserData();
                ActivityManagerUtil.getInstance().finishAllActivity();
                startActivity(new Intent(this, QuickLoginActivity.class));
                break;
            case R.id.ll_about_setting:
                break;
            default:
        }

    }


}
