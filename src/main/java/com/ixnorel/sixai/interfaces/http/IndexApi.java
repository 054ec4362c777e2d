/*
 * Retrofit service interface whose generated implementation resolves each relative path against
 * the client's base URL. Each method returns a cold RxJava Observable: nothing is sent until
 * subscription, and every subscription sends a fresh request. The response is deserialized into
 * the declared bean type. GET methods pass parameters as a query string, form POSTs pass them as a
 * url-encoded body, and cutCopyBook takes a prebuilt RequestBody.
 */
package com.ixnorel.sixai.interfaces.http;

import com.ixnorel.sixai.base.OkBean;
import com.ixnorel.sixai.bean.ClassroomRankBean;
import com.ixnorel.sixai.bean.CutCopyBookBean;
import com.ixnorel.sixai.bean.DynamicsBean;
import com.ixnorel.sixai.bean.DynamicsDetailBean;
import com.ixnorel.sixai.bean.GradeInfoBean;
import com.ixnorel.sixai.bean.HomeIndexBean;
import com.ixnorel.sixai.bean.HomeMessageBean;
import com.ixnorel.sixai.bean.PersonalClassroomListBean;
import com.ixnorel.sixai.bean.PersonalHomepageBean;
import com.ixnorel.sixai.bean.PersonalProblemBean;
import com.ixnorel.sixai.bean.SearchSchoolBean;
import com.ixnorel.sixai.bean.StudentListBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface IndexApi {
    /**
     * Each map entry becomes a query parameter, so {"page": "1"} appends ?page=1. Retrofit throws
     * IllegalArgumentException for a null map or for a null key or value.
     */
    @GET("liuliuWrite/api/personal/home-page")
    Observable<PersonalHomepageBean> getPersonalHomepage(@QueryMap Map<String, String> params);

    @GET("liuliuWrite/api/classroom/rank")
    Observable<ClassroomRankBean> getClassroomRank(@QueryMap Map<String, String> params);

    @GET("liuliuWrite/api/classroom/homework")
    Observable<DynamicsBean> getClassroomHomework(@QueryMap Map<String, String> params);

    @GET("liuliuWrite/api/homework/detail")
    Observable<DynamicsDetailBean> getHomeworkDetial(@QueryMap Map<String, String> params);

    @GET("liuliuWrite/api/personal/dynamic")
    Observable<DynamicsBean> getPersonalDynamic(@QueryMap Map<String, String> params);

    /**
     * Entries are sent as key=value pairs joined by & in a body typed
     * application/x-www-form-urlencoded. An empty map sends an empty form body, and null keys or
     * values make Retrofit throw IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("liuliuWrite/api/personal/search-school")
    Observable<SearchSchoolBean> getSearchSchool(@FieldMap Map<String, String> params);

    /**
     * Takes no parameters, so the request carries no query string or body of its own.
     */
    @GET("liuliuWrite/api/personal/problem")
    Observable<PersonalProblemBean> getPersonalProblem();

    @FormUrlEncoded
    @POST("liuliuWrite/api/personal/feedback")
    Observable<OkBean> postPersonalFeedback(@FieldMap Map<String, String> params);

    @GET("liuliuWrite/api/home/index")
    Observable<HomeIndexBean> getHomeIndex();

    @GET("liuliuWrite/api/home/message")
    Observable<HomeMessageBean> getHomeMessage();

    @GET("liuliuWrite/api/classroom/student-list")
    Observable<StudentListBean> getStudentList();

    @FormUrlEncoded
    @POST("liuliuWrite/api/personal/classroom/enter")
    Observable<OkBean> personalClassroomEnter(@FieldMap Map<String, String> params);

    @GET("liuliuWrite/api/personal/grade")
    Observable<GradeInfoBean> getPersonalGrade();

    @FormUrlEncoded
    @POST("liuliuWrite/api/personal/classroom/list")
    Observable<PersonalClassroomListBean> getPersonalClassroomList(@FieldMap Map<String, String> params);

    /**
     * Unlike the other methods, the caller builds the body here, so its content and media type
     * come entirely from the RequestBody passed in.
     */
    @POST("fileService/api/v2/score/cutCopyBook")
    Observable<CutCopyBookBean> cutCopyBook(@Body RequestBody body);

}
