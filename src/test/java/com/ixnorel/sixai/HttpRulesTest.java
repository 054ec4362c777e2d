/*
 * Checks the network layer's shared rules without a real server. A BaseResponseObserver is fed one
 * throwable of each kind straight through onError, and the test records the ExceptionReason each
 * maps to, how often onFinish runs, whether the host's progress dialog closes and which toasts
 * appear. HttpManager.callBackInterceptor and stringJsonHandle are then run on hand-written
 * answers to pin down status 0, other statuses and 401, which empties the token in UserDataUtils
 * and starts PhoneLoginActivity. Last, a client from HttpManager's builder gets a recording stub,
 * which shows the headers and cookies the builder adds.
 */
package com.ixnorel.sixai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ixnorel.sixai.activity.PhoneLoginActivity;
import com.ixnorel.sixai.activity.QuickLoginActivity;
import com.ixnorel.sixai.base.BaseBean;
import com.ixnorel.sixai.http.BaseResponseObserver;
import com.ixnorel.sixai.http.BaseResponseObserver.ExceptionReason;
import com.ixnorel.sixai.http.HttpManager;
import com.ixnorel.sixai.utils.UserDataUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import retrofit2.HttpException;

/**
 * The rules every request rests on: error kinds, the answer checks, the request headers.
 */
public class HttpRulesTest extends AppTest {

    @Test
    public void errorKindsAndTheToastsOfTheReleaseBuild() throws Exception {
        QuickLoginActivity activity = open(QuickLoginActivity.class);
        // The dialog is shown first so the assertion below can see the observer's error path close
        // it.
        activity.showDialog();
        List<ExceptionReason> reasons = new ArrayList<>();
        // A one-element array, because the anonymous observer may only capture effectively final
        // locals but must count calls.
        int[] finished = {0};
        BaseResponseObserver<Object> observer = new BaseResponseObserver<Object>(1) {
            @Override
            public void onSuccess(Object responseBody, int tag) {
            }

            // Records the reason, then still runs the base handling, which raises the toasts
            // counted at the end.
            @Override
            public void onException(ExceptionReason reason, int tag) {
                reasons.add(reason);
                super.onException(reason, tag);
            }

            @Override
            public void onFinish() {
                finished[0]++;
            }
        };
        // Eight errors, one per branch; the expected reasons below line up with them index by
        // index, e.g. the retrofit 500 error maps to BAD_NETWORK and both ConnectException and
        // UnknownHostException map to CONNECT_ERROR.
        Throwable[] errors = {new HttpException(retrofit2.Response.error(500, ResponseBody.create(null, ""))),
                new ConnectException(), new UnknownHostException(), new SocketTimeoutException(),
                new JsonParseException("x"), new JSONException("x"), new ParseException("x", 0), new IllegalStateException()};
        for (Throwable e : errors) observer.onError(e);

        assertEquals(Arrays.asList(ExceptionReason.BAD_NETWORK, ExceptionReason.CONNECT_ERROR, ExceptionReason.CONNECT_ERROR,
                ExceptionReason.CONNECT_TIMEOUT, ExceptionReason.PARSE_ERROR, ExceptionReason.PARSE_ERROR,
                ExceptionReason.PARSE_ERROR, ExceptionReason.UNKNOWN_ERROR), reasons);
        // Every error, whatever its kind, ends in one onFinish call, so eight in all.
        assertEquals(errors.length, finished[0]);
        assertFalse(activity.progressDialog.isShowing());
        // Not a debug build: only the two connection errors toast.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("连接错误,请重试", toast());
    }

    @Test
    public void answerChecksToastMsgAndSend401ToLogin() throws Exception {
        QuickLoginActivity activity = open(QuickLoginActivity.class);
        UserDataUtils.saveToken("t");
        assertTrue(HttpManager.callBackInterceptor(bean("{\"status\":0,\"msg\":\"成功\"}")));
        assertNull(toast());
        // A non-zero status fails, and by default its msg is toasted.
        assertFalse(HttpManager.callBackInterceptor(bean("{\"status\":1,\"msg\":\"请先加入班级\"}")));
        assertEquals("请先加入班级", toast());
        // With false the msg is not shown, so the latest toast is still the previous one; such a
        // failure also starts no screen and keeps the token.
        assertFalse(HttpManager.callBackInterceptor(bean("{\"status\":1,\"msg\":\"静默\"}"), false));
        assertEquals("请先加入班级", toast());
        assertNull(nextStarted(activity));
        assertEquals("t", UserDataUtils.getToken());

        // 401 is handled even with false: it toasts the expiry text, empties the saved token and
        // opens PhoneLoginActivity.
        assertFalse(HttpManager.callBackInterceptor(bean("{\"status\":401}"), false));
        assertEquals("登录过期，请重新登录", toast());
        assertEquals("", UserDataUtils.getToken());
        assertEquals(PhoneLoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        JSONObject[] got = {null};
        // With a callback, status 0 hands over the whole parsed answer and the activity stays
        // open.
        HttpManager.stringJsonHandle(activity, "{\"status\":0,\"data\":{\"a\":1}}", "已保存", json -> got[0] = json);
        assertEquals(1, got[0].getJSONObject("data").getInt("a"));
        assertFalse(activity.isFinishing());
        HttpManager.stringJsonHandle(activity, "{\"status\":2,\"msg\":\"内容太长\"}", "已保存", null);
        assertEquals("内容太长", toast());
        // Saved again because the 401 above emptied it.
        UserDataUtils.saveToken("t");
        HttpManager.stringJsonHandle(activity, "{\"status\":401,\"msg\":\"x\"}", null, null);
        assertEquals("登录过期，请重新登录", toast());
        assertEquals("", UserDataUtils.getToken());
        assertEquals(PhoneLoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // With no callback, status 0 toasts the given text and finishes the activity.
        HttpManager.stringJsonHandle(activity, "{\"status\":0}", "已保存", null);
        assertEquals("已保存", toast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void headersCarryTokenOnlyWhenLoggedInAndKeptCookies() throws Exception {
        List<Request> sent = new ArrayList<>();
        // The stub is appended after the builder's own interceptors, so it records each request as
        // they left it; it answers 200 with a Set-Cookie itself and never calls proceed, so
        // nothing is sent.
        OkHttpClient client = HttpManager.getOkHttpClientBuilder().addInterceptor(chain -> {
            sent.add(chain.request());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .header("Set-Cookie", "s=1").body(ResponseBody.create(null, "")).build();
        }).build();
        Request request = new Request.Builder().url(backend.url()).build();

        client.newCall(request).execute().close();
        // Logged out there is no Authorization header at all, while uid is still sent as an empty
        // string.
        assertNull(sent.get(0).header("Authorization"));
        assertEquals("", sent.get(0).header("uid"));
        assertEquals("Android", sent.get(0).header("sys"));

        UserDataUtils.saveToken("abc");
        UserDataUtils.saveUserId("7");
        client.newCall(request).execute().close();
        Request second = sent.get(1);
        assertEquals("abc", second.header("Authorization"));
        assertEquals("7", second.header("uid"));
        assertEquals("liuliuWrite", second.header("System"));
        assertEquals("1.0.0", second.header("version"));
        assertEquals("application/json", second.header("Content-Type"));
        // The cookie set by the first answer comes back on the second request, so the client keeps
        // cookies between calls.
        assertEquals(Arrays.asList("s=1"), second.headers("Cookie"));
    }

    /**
     * Gson leaves fields missing from the JSON at their defaults, as in the 401 answer with no
     * msg.
     */
    private static BaseBean bean(String json) {
        return new Gson().fromJson(json, BaseBean.class);
    }
}
