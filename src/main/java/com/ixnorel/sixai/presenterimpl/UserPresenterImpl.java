/*
 * Presenter for account requests: profile fetch and edit, personal data, version check, SMS
 * verification code, SMS login and log-off. Each method builds its parameters, obtains UserApi
 * from HttpManager and submits through HttpManager.submitRequest against the activity field, with
 * an observer carrying a distinct int code. getUserInfo, getPersonalData, editUserInfo, getVersion
 * and smsLogin pass each response through callBackInterceptor before presenter.updateUi.
 * editUserInfo, getVerifyCode and smsLogin send a UTF-8 JSON body, while logOff passes its map
 * straight to the API method.
 */
package com.ixnorel.sixai.presenterimpl;

import com.ixnorel.sixai.base.BaseActivity;
import com.ixnorel.sixai.base.BaseFragment;
import com.ixnorel.sixai.base.BasePresenterImpl;
import com.ixnorel.sixai.base.OkBean;
import com.ixnorel.sixai.bean.GetVertifyBean;
import com.ixnorel.sixai.bean.PersonalDataBean;
import com.ixnorel.sixai.bean.SmsLoginBean;
import com.ixnorel.sixai.bean.UserInfoBean;
import com.ixnorel.sixai.bean.VersionBean;
import com.ixnorel.sixai.http.BaseResponseObserver;
import com.ixnorel.sixai.http.HttpManager;
import com.ixnorel.sixai.interfaces.http.UserApi;
import com.ixnorel.sixai.presenter.BasePresenter;
import com.ixnorel.sixai.utils.UserDataUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class UserPresenterImpl extends BasePresenterImpl {
    public UserPresenterImpl(BaseActivity activity, BasePresenter presenter) {
        super(activity, presenter);
    }

    /**
     * Fragment-bound form; every request in this class submits against the activity field instead
     * of the fragment field.
     */
    public UserPresenterImpl(BaseFragment mFragment, BasePresenter mPresenter) {
        super(mFragment, mPresenter);
    }

    //获取个人信息接口
    public void getUserInfo() {
        Observable<UserInfoBean> observable = HttpManager.getApiService(UserApi.class).getUserInfo();
        // The false third argument is shared with getPersonalData and getVersion; the other four
        // requests pass true.
        HttpManager.submitRequest(observable, activity, false, new BaseResponseObserver<UserInfoBean>(10004) {
            @Override
            public void onSuccess(UserInfoBean respon, int url) {
                if (HttpManager.callBackInterceptor(respon)) {
                    presenter.updateUi(respon, url);
                }
            }
        });
    }

    //获取个人主页数据接口
    public void getPersonalData() {
        Observable<PersonalDataBean> observable = HttpManager.getApiService(UserApi.class).getPersonalData();
        HttpManager.submitRequest(observable, activity, false, new BaseResponseObserver<PersonalDataBean>(10006) {
            @Override
            public void onSuccess(PersonalDataBean respon, int url) {
                if (HttpManager.callBackInterceptor(respon)) {
                    presenter.updateUi(respon, url);
                }
            }
        });
    }

    //编辑个人信息接口
    public void editUserInfo(String userName, String sex, String imgUrl) {
        Map<String, String> map = new HashMap<>();
        map.put("userName", userName);
        map.put("sex", sex);
        // The imgUrl parameter is sent under the key userPic, alongside userName and sex, all
        // inside the JSON body built below.
        map.put("userPic", imgUrl);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map).toString());
        Observable<UserInfoBean> observable = HttpManager.getApiService(UserApi.class).editUserInfo(body);
        HttpManager.submitRequest(observable, activity, true, new BaseResponseObserver<UserInfoBean>(10005) {
            @Override
            public void onSuccess(UserInfoBean respon, int url) {
                if (HttpManager.callBackInterceptor(respon)) {
                    presenter.updateUi(respon, url);
                }
            }
        });
    }

    //获取系统版本信息
    public void getVersion() {
        Observable<VersionBean> observable = HttpManager.getApiService(UserApi.class).getVersion();
        // Code 20008 falls in the range used by IndexPresenterImpl but clashes with none of its
        // codes, so it stays unique across both presenters.
        HttpManager.submitRequest(observable, activity, false, new BaseResponseObserver<VersionBean>(20008) {
            @Override
            public void onSuccess(VersionBean respon, int url) {
                if (HttpManager.callBackInterceptor(respon)) {
                    presenter.updateUi(respon, url);
                }
            }
        });
    }

    public void getVerifyCode(String phoneNum) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phoneNum);
        // platId "7" and smsType "1" are fixed for every code request; smsLogin sends the same
        // platId.
        map.put("platId", "7");
        map.put("smsType", "1");
        // The map becomes a JSON object such as one with the keys phone, platId and smsType, sent
        // as a UTF-8 JSON body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map).toString());
        Observable<GetVertifyBean> observable = HttpManager.getApiService(UserApi.class).getVerifyCode(body);
        HttpManager.submitRequest(observable, activity, true, new BaseResponseObserver<GetVertifyBean>(10000) {
            @Override
            public void onSuccess(GetVertifyBean respon, int url) {
                // Unlike most calls, this one and logOff skip callBackInterceptor, so updateUi
                // receives every response that reaches onSuccess.
                presenter.updateUi(respon, url);
            }
        });
    }

    public void smsLogin(String phoneNum, String codes) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phoneNum);
        map.put("verifyCode", codes);
        map.put("platId", "7");
        // loginFrom is fixed to "android"; the phone number and code are sent exactly as given,
        // with no format check here.
        map.put("loginFrom", "android");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map).toString());
        Observable<SmsLoginBean> observable = HttpManager.getApiService(UserApi.class).smsLogin(body);
        HttpManager.submitRequest(observable, activity, true, new BaseResponseObserver<SmsLoginBean>(10001) {
            @Override
            public void onSuccess(SmsLoginBean respon, int url) {
                // Unlike getVerifyCode, the login response must pass callBackInterceptor before
                // updateUi sees it.
                if (HttpManager.callBackInterceptor(respon)) {
                    presenter.updateUi(respon, url);
                }
            }
        });
    }

    public void logOff() {
        // This is the only request in this class whose map is handed to the API method directly
        // rather than serialized into a JSON body.
        Map<String, String> map = new HashMap<>();
        // The token is read from UserDataUtils at call time, so it must still be stored when
        // logOff is called for the request to carry it.
        map.put("token", UserDataUtils.getToken());
        Observable<OkBean> observable = HttpManager.getApiService(UserApi.class).logOff(map);
        HttpManager.submitRequest(observable, activity, true, new BaseResponseObserver<OkBean>(10003) {
            @Override
            public void onSuccess(OkBean respon, int url) {
                presenter.updateUi(respon, url);
            }
        });
    }

}
