/*
 * Builds one shared Retrofit instance on the first getApiService call, using OkHttp with
 * interceptors, Gson and scalar converters, and an RxJava2 adapter. Its submit helpers run an
 * Observable through an RxUtil scheduler transformer into a BaseResponseObserver. Server replies
 * are checked by callBackInterceptor for BaseBean results and by stringJsonHandle for raw JSON
 * strings. Both treat status 401 as an expired login: they clear the saved token and open
 * PhoneLoginActivity from the top activity.
 */
package com.ixnorel.sixai.http;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixnorel.sixai.activity.PhoneLoginActivity;
import com.ixnorel.sixai.base.BaseActivity;
import com.ixnorel.sixai.base.BaseBean;
import com.ixnorel.sixai.base.BaseFragment;
import com.ixnorel.sixai.constant.IpConstants;
import com.ixnorel.sixai.http.interceptor.HttpCacheInterceptor;
import com.ixnorel.sixai.http.interceptor.HttpHeaderInterceptor;
import com.ixnorel.sixai.http.interceptor.LoggingInterceptor;
import com.ixnorel.sixai.http.interceptor.ReceivedCookiesInterceptor;
import com.ixnorel.sixai.interfaces.IResponse;
import com.ixnorel.sixai.interfaces.JsonListener;
import com.ixnorel.sixai.utils.ActivityManagerUtil;
import com.ixnorel.sixai.utils.ToastUtil;
import com.ixnorel.sixai.utils.UserDataUtils;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class HttpManager {

    //创建一个私有的静态对象，网络请求用的
    private static Retrofit retrofit;

    //拦截器
    public static OkHttpClient.Builder getOkHttpClientBuilder() {
        // Allows 60 seconds for connect and for read, and turns off OkHttp's own retry, so a
        // failed connection goes straight to onError.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(60000L, TimeUnit.MILLISECONDS)//读取超时时间
                .connectTimeout(60000L, TimeUnit.MILLISECONDS)//连接超时时间
                .retryOnConnectionFailure(false);//失败后不会在尝试连接
        // The network interceptor runs only for requests that reach the network. Application
        // interceptors run in the order added, so logging sees the request after the cookie and
        // header interceptors have had it.
        builder.addNetworkInterceptor(new HttpCacheInterceptor());
        builder.addInterceptor(new ReceivedCookiesInterceptor());//接收Cookie拦截器
        builder.addInterceptor(new HttpHeaderInterceptor());
        builder.addInterceptor(new LoggingInterceptor());//日志拦截器
        return builder;
    }

    public static Retrofit.Builder getRetrofitBuilder() {


        // serializeNulls writes null fields as JSON null in request bodies instead of leaving them
        // out.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss").serializeNulls()
                .create();
        OkHttpClient client = getOkHttpClientBuilder().build();
        return new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(IpConstants.IpUrl);


    }

    public static <T> T getApiService(Class<T> clazz) {

        /*
         * 不重复生成retrofit
         * */
        if (retrofit == null) {
            // The check, lock and recheck let concurrent first callers share one build; the lock
            // is the Retrofit class object.
            synchronized (Retrofit.class) {//保持同步
                if (retrofit == null) {

                    retrofit = getRetrofitBuilder().build();
                }
            }
        }
        //创建service类
        return retrofit.create(clazz);
    }

    /**
     * The RxUtil transformer, which decides about threads and the dialog, is applied before
     * subscribing; a fragment overload below works the same way.
     */
    public static void submitRequest(Observable observable, BaseActivity baseActivity, boolean showDialog, BaseResponseObserver baseResponseObserver) {
        observable.compose(RxUtil.rxSchedulerHelper(baseActivity, showDialog)).subscribe(baseResponseObserver);
    }

    /**
     * Uses the transformer that takes no activity, for requests with no screen to attach a dialog
     * to.
     */
    public static void submitRequestWithout(Observable observable, BaseResponseObserver baseResponseObserver) {
        observable.compose(RxUtil.rxSchedulerHelper()).subscribe(baseResponseObserver);
    }

    public static void submitRequest(Observable observable, BaseFragment baseFragment, boolean showDialog, BaseResponseObserver baseResponseObserver) {
        observable.compose(RxUtil.rxSchedulerHelper(baseFragment, showDialog)).subscribe(baseResponseObserver);
    }

    /**
     * 多个不同接口拼接发送请求
     *
     * @param baseActivity
     * @param showDialog
     * @param baseResponseObserver
     * @param observable
     */
    public static void submitConcatRequest(BaseActivity baseActivity, boolean showDialog, BaseResponseObserver baseResponseObserver, Observable... observable) {
        // mergeArray subscribes to every source at once, so items reach the single observer in
        // arrival order, not argument order, and all carry the same tag. The first error ends the
        // merged stream.
        Observable.mergeArray(observable).compose(RxUtil.rxSchedulerHelper(baseActivity, showDialog)).subscribe(baseResponseObserver);

    }

    /**
     * 文件/图片上传
     *
     * @param pathPic
     * @param observable
     * @param baseActivity
     * @param showDialog
     * @param tag
     */
    public static void submitOneFileRequest(String pathPic, Observable observable, BaseActivity baseActivity, boolean showDialog, int tag) {
        File file = new File(pathPic);

        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Builder builder = new MultipartBody.Builder()//form表单格式请求
                .setType(MultipartBody.FORM)//表单类型
                .addFormDataPart("uploadFiles", file.getName(), imageBody); //添加图片数据,uploadFiles表示文件参数
        builder.build().parts();
        // The observable is subscribed with an inline observer whose success handler toasts the
        // response text followed by the tag.
        observable.compose(RxUtil.rxSchedulerHelper(baseActivity, showDialog)).subscribe(new BaseResponseObserver<IResponse>(tag) {
            @Override
            public void onSuccess(IResponse responseBody, int tag) {
                ToastUtil.show(responseBody.toString() + tag);
            }
        });

    }

    /**
     * Same as the two-argument form with the server message toast turned on.
     */
    public static boolean callBackInterceptor(IResponse result) {
        return callBackInterceptor(result, true);

    }

    /**
     * Returns true only when the BaseBean reports success. On status 401 it clears the token and
     * opens login without showing the server message; any other failure toasts the message when it
     * is non-empty and isShowToast is true. The cast assumes every result is a BaseBean.
     */
    public static boolean callBackInterceptor(IResponse result, boolean isShowToast) {
        BaseBean baseBean = (BaseBean) result;
        if (!baseBean.isSuccess()) {
            if (baseBean.getStatus() == 401) {
                ToastUtil.show("登录过期，请重新登录");
                UserDataUtils.saveToken("");
                ActivityManagerUtil.getInstance().getTopActivity().startActivity(new Intent(ActivityManagerUtil.getInstance().getTopActivity(), PhoneLoginActivity.class));
                return false;
            } else if (baseBean.getMsg() != null && !baseBean.getMsg().isEmpty() && isShowToast) {

                ToastUtil.show(baseBean.getMsg());

            }
            return false;

        } else {

            return true;

        }

    }

    /**
     * 返回值string 类型的json，需要自己再次解析
     *
     * @param activity
     * @param requestString  返回的json字符串
     * @param successMsg     成功时的提示，非空时提示后关闭页面
     * @param jsonListener   成功回调
     */
    public static void stringJsonHandle(BaseActivity activity, String requestString, String successMsg, JsonListener jsonListener) {
        try {

            JSONObject result = new JSONObject(requestString);
            // optInt returns 0 when "status" is missing or not a number, so a reply without a
            // status takes the success branch.
            int resultCode = result.optInt("status");

            // A listener takes priority. successMsg is used only when no listener is given, and
            // then a non-null activity is finished after the toast.
            if (resultCode == 0) {
                if (jsonListener != null) {
                    jsonListener.onHttpSuccess(result);

                } else if (successMsg != null) {
                    ToastUtil.show(successMsg);
                    if (activity != null)
                        activity.finish();
                }
            } else {
                if (resultCode == 401) {
                    UserDataUtils.saveToken("");

                    ToastUtil.show("登录过期，请重新登录");
                    ActivityManagerUtil.getInstance().getTopActivity().startActivity(new Intent(ActivityManagerUtil.getInstance().getTopActivity(), PhoneLoginActivity.class));
                    return;
                }
                // optString returns an empty string when "msg" is missing, so such a failure shows
                // an empty toast.
                String msg = result.optString("msg");
                ToastUtil.show(msg);

            }

        } catch (Exception e) {
            // Malformed JSON is only printed: no toast, no callback and no page change.
            e.printStackTrace();
        }

    }

    /**
     * @return Map
     */
    public static Map getMap() {
        // Returns a new, empty, untyped map on each call for callers to fill with request
        // parameters.
        Map paramas = new HashMap();

        return paramas;
    }

}
