/*
 * Base for Robolectric tests that drive the app against a backend started once per JVM in the
 * static initializer. Its URL is published as the sixai.server property before any test runs.
 * Before each test, the permissions in Constants.PHOTO_PERMISSION and REGISTRATION_PERMISSION are
 * granted; after each test, all activities are finished. Tests move forward by idling the main
 * looper through waitFor and settle. They read screens with texts, text and popup, and reach the
 * server directly with login, get and post, which send the stored token.
 */
package com.ixnorel.sixai;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.Backend;

import com.google.gson.Gson;
import com.ixnorel.sixai.activity.MainActivity;
import com.ixnorel.sixai.bean.SmsLoginBean;
import com.ixnorel.sixai.constant.Constants;
import com.ixnorel.sixai.utils.ActivityManagerUtil;
import com.ixnorel.sixai.utils.UserDataUtils;

import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app under Robolectric against the backend replacement, started once in this JVM.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so every subclass and every test shares one server and the state it keeps.
     */
    protected static final Backend backend;

    static {
        try {
            backend = Backend.start(0);
        } catch (Exception e) {
            // A start failure aborts class initialisation, so every test in the class fails.
            throw new IllegalStateException(e);
        }
        // Set only after start returns, so the property holds the URL of the running server.
        System.setProperty("sixai.server", backend.url());
    }

    protected Application app;

    @Before
    public void grantAll() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Constants.PHOTO_PERMISSION);
        shadowOf(app).grantPermissions(Constants.REGISTRATION_PERMISSION);
    }

    @After
    public void closeScreens() {
        // Finishing all screens after each test keeps activities opened by one test out of the
        // next.
        ActivityManagerUtil.getInstance().finishAllActivity();
    }

    /**
     * Idles the main looper until the condition holds, for up to ten seconds.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Ten-second deadline. The condition is checked once more after each idle, before the
        // deadline check, so a late success still counts.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling runs the work posted to the main thread, such as response callbacks, before
            // each check. The 10 ms sleep leaves time for background threads.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(10);
        }
    }

    /**
     * Lets answers in flight arrive.
     */
    protected static void settle() throws Exception {
        long end = System.currentTimeMillis() + 300;
        // Polls until 300 ms have passed, idling the looper the whole time, so callbacks for
        // requests that finish within that window are delivered.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    protected static <T extends Activity> T open(Class<T> cls) throws Exception {
        return open(cls, null);
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) throws Exception {
        // setup() takes the activity through create, start, resume and visible before settle lets
        // its first requests answer.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Every text shown under the view, joined by new lines.
     */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        // isShown also checks ancestors, so text under a hidden group is left out even though the
        // recursion still visits it.
        if (view instanceof TextView && view.isShown()) {
            // Example: two shown labels "A" and "B" give "A\nB\n". The result always ends in a
            // newline, and tests compare against it exactly.
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    protected static String text(View root, int id) {
        // Throws a ClassCastException if the id is not a TextView, and a NullPointerException if
        // the id is not found.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * A view of the popup window on screen.
     */
    protected static View popup(int id) {
        PopupWindow popup = popup();
        // Fails the test if the latest popup is not showing. If no popup was ever shown, popup()
        // is null and this line throws.
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(id);
    }

    /**
     * Logs the phone in, opens MainActivity and waits for the home index.
     */
    protected static MainActivity home(String phone) throws Exception {
        login(phone);
        MainActivity main = open(MainActivity.class);
        waitFor(() -> texts(main).contains("人参与"));
        return main;
    }

    /**
     * Logs the phone in through the server's SMS login and stores what the app stores.
     */
    protected static SmsLoginBean.DataBean.UserInfoBean login(String phone) throws Exception {
        // The code request comes first, so the backend has a code that lastSmsCode can return.
        post("userCenter/api/v1/sms/send", "{\"phone\":\"" + phone + "\"}");
        String json = post("userCenter/api/v1/login/smsLogin",
                "{\"phone\":\"" + phone + "\",\"verifyCode\":\"" + backend.lastSmsCode(phone) + "\"}");
        SmsLoginBean bean = new Gson().fromJson(json, SmsLoginBean.class);
        // With the token saved here, get and post below attach it as the Authorization header.
        UserDataUtils.saveToken(bean.getData().getTokenInfo().getToken());
        UserDataUtils.saveUserId(bean.getData().getUserInfo().getId());
        UserDataUtils.saveUserData(bean.getData().getUserInfo());
        return bean.getData().getUserInfo();
    }

    /**
     * GETs a path of the server, or a full URL, as the logged-in pupil.
     */
    protected static byte[] get(String url) throws Exception {
        // A URL starting with "http" is used unchanged; anything else is treated as relative to
        // backend.url().
        Request.Builder request = new Request.Builder().url(url.startsWith("http") ? url : backend.url() + url);
        if (!UserDataUtils.getToken().isEmpty()) request.header("Authorization", UserDataUtils.getToken());
        return new OkHttpClient().newCall(request.build()).execute().body().bytes();
    }

    protected static String post(String path, String json) throws Exception {
        Request.Builder request = new Request.Builder().url(backend.url() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json));
        if (!UserDataUtils.getToken().isEmpty()) request.header("Authorization", UserDataUtils.getToken());
        // The call is synchronous, and the body is read whole before returning.
        return new OkHttpClient().newCall(request.build()).execute().body().string();
    }
}
