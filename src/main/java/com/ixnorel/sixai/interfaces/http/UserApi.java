/*
 * Retrofit service for login, verification code, token refresh, user info, version and logoff
 * endpoints. Each method returns an RxJava Observable that sends its request on subscription.
 * Methods use two body styles: @FieldMap ones send url-encoded forms, and @Body ones send a
 * RequestBody built by the caller.
 */
package com.ixnorel.sixai.interfaces.http;

import com.google.gson.JsonObject;
import com.ixnorel.sixai.base.OkBean;
import com.ixnorel.sixai.bean.GetVertifyBean;
import com.ixnorel.sixai.bean.LoginBean;
import com.ixnorel.sixai.bean.PersonalDataBean;
import com.ixnorel.sixai.bean.SmsLoginBean;
import com.ixnorel.sixai.bean.UserInfoBean;
import com.ixnorel.sixai.bean.VersionBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface UserApi {
    /**
     * UMLogin and umengLogin both post form fields, but to different paths and with different
     * response types.
     */
    @FormUrlEncoded
    @POST("smartpen/api/login/umeng")
    Observable<LoginBean> UMLogin(@FieldMap Map<String, String> params);

    @POST("userCenter/api/v1/sms/send")
    Observable<GetVertifyBean> getVerifyCode(@Body RequestBody body);

    /**
     * Returns a raw JsonObject rather than a bean, so callers must read the response fields by
     * name.
     */
    @FormUrlEncoded
    @POST("userCenter/api/v1/login/refresh")
    Observable<JsonObject> refreshToken(@FieldMap Map<String, String> param);

    @GET("userCenter/api/v1/user/info")
    Observable<UserInfoBean> getUserInfo();

    @GET("liuliuWrite/api/personal/data")
    Observable<PersonalDataBean> getPersonalData();

    /**
     * The response is parsed as UserInfoBean, the same type that getUserInfo returns.
     */
    @POST("userCenter/api/v1/user/modifyUserInfo")
    Observable<UserInfoBean> editUserInfo(@Body RequestBody body);

    @GET("liuliuWrite/api/noauth/helper/version")
    Observable<VersionBean> getVersion();

    @POST("userCenter/api/v1/login/smsLogin")
    Observable<SmsLoginBean> smsLogin(@Body RequestBody body);

    @FormUrlEncoded
    @POST("userCenter/api/v1/login/umengLogin")
    Observable<SmsLoginBean> umengLogin(@FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("userCenter/api/v1/user/loggedOff")
    Observable<OkBean> logOff(@FieldMap Map<String,String> params);

}
