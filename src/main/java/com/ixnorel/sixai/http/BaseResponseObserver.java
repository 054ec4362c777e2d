/*
 * An RxJava Observer base class that turns each emitted value into onSuccess(value, tag) and each
 * error into an ExceptionReason passed to onException. onFinish runs after either path. The tag
 * given to the constructor identifies the request in both callbacks. onSubscribe and onComplete do
 * nothing, so onFinish follows every emitted item or error, not stream completion.
 */
package com.ixnorel.sixai.http;

import com.google.gson.JsonParseException;
import com.ixnorel.sixai.constant.Constants;
import com.ixnorel.sixai.utils.ActivityManagerUtil;
import com.ixnorel.sixai.utils.LogUtils;
import com.ixnorel.sixai.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseResponseObserver<T> implements Observer<T> {
    /**
     * Passed back unchanged to onSuccess and onException, so one observer type can serve many
     * requests.
     */
    public int tag;

    public BaseResponseObserver(int tag) {
        this.tag = tag;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }


    @Override
    public void onNext(T t) {
        onSuccess(t, tag);
        onFinish();
    }

    @Override
    public void onError(Throwable e) {


        LogUtils.e("Retrofit", e.getMessage());
        // 网络的错误捕获
        if (e instanceof HttpException) {
            onException(ExceptionReason.BAD_NETWORK, tag);
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            onException(ExceptionReason.CONNECT_ERROR, tag);
        } else if (e instanceof InterruptedIOException) {
            onException(ExceptionReason.CONNECT_TIMEOUT, tag);
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            onException(ExceptionReason.PARSE_ERROR, tag);
        } else {
            onException(ExceptionReason.UNKNOWN_ERROR, tag);
        }
        // Runs after the error has been handled, matching the success path.
        onFinish();

    }

    @Override
    public void onComplete() {
    }

    public void onException(ExceptionReason reason, int tag) {
        // Dismisses the loading dialog of whatever activity is on top before any message, so an
        // error never leaves a spinner showing.
        ActivityManagerUtil.getInstance().getTopActivity().dismissDialog();
        switch (reason) {
            // Only connection errors show a toast in every build; the other categories show one
            // only when the debug flag is set.
            case CONNECT_ERROR:
                ToastUtil.show("连接错误,请重试");
                break;
            case CONNECT_TIMEOUT:
                if (Constants.APP_BUILD_MODE_DEBUG)
                    ToastUtil.show("请求超时,请重试");
                break;
            case BAD_NETWORK:
                if (Constants.APP_BUILD_MODE_DEBUG) {
                    ToastUtil.show("当前网络不佳，请稍后重试");
                }
                break;
            case PARSE_ERROR:
                if (Constants.APP_BUILD_MODE_DEBUG) {
                    ToastUtil.show("解析错误");
                }
                LogUtils.e("解析错误:" + tag + "\n" + reason.toString());
                break;
            case UNKNOWN_ERROR:
            default:
                if (Constants.APP_BUILD_MODE_DEBUG)
                    ToastUtil.show("其他错误");
                LogUtils.e("其他错误:" + tag + "\n" + tag + "\n" + reason.toString());
                break;
        }
    }

    /**
     * Lets subclasses show a server-supplied failure message as a toast.
     */
    public void onFail(String msg) {
        ToastUtil.show(msg);
    }

    /**
     * 处理成功的回调
     *
     * @param responseBody
     */
    abstract public void onSuccess(T responseBody, int tag);

    /**
     * 请求结束无论成功或失败均会被调用
     */
    public void onFinish() {
    }

    /**
     * 网络请求异常分类
     */
    public enum ExceptionReason {
        /**
         * 解析数据失败
         */
        PARSE_ERROR,
        /**
         * 网络问题
         */
        BAD_NETWORK,
        /**
         * 连接错误
         */
        CONNECT_ERROR,
        /**
         * 连接超时
         */
        CONNECT_TIMEOUT,
        /**
         * 未知错误
         */
        UNKNOWN_ERROR,
    }
}
