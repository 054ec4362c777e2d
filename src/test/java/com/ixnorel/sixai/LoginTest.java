/*
 * Robolectric tests of the sign-in flows against the test backend: quick login from the launcher
 * with a masked line number, SMS login that stores the user, expiry sending the user back to
 * PhoneLoginActivity, the resend countdown and back-key steps, and the tap throttle of
 * BaseActivity. Screens are reached through AppTest's open, click and nextStarted, asynchronous
 * answers are awaited with waitFor, and codes and tokens are read from the backend. The private
 * helpers tap, back and codeInput drive touches, the back key and the code field.
 */
package com.ixnorel.sixai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnorel.sixai.activity.DynamicsDetailActivity;
import com.ixnorel.sixai.activity.HelpAndFeedbackActivity;
import com.ixnorel.sixai.activity.MainActivity;
import com.ixnorel.sixai.activity.PhoneLoginActivity;
import com.ixnorel.sixai.activity.QuickLoginActivity;
import com.ixnorel.sixai.base.BaseActivity;
import com.ixnorel.sixai.utils.UserDataUtils;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * Jobs 1, 2 and 23: the launcher's quick login, SMS login and login expiry.
 */
public class LoginTest extends AppTest {

    @Test
    public void quickLoginShowsMaskedNumberAndOpensPhoneLogin() throws Exception {
        // The permission and a stored line number let QuickLoginActivity read the number; the +86
        // prefix is dropped and the middle four of the 11 digits are masked.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number("+8613812345678");
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(QuickLoginActivity.class.getName(), launcher.getComponent().getClassName());

        QuickLoginActivity activity = open(QuickLoginActivity.class, launcher);
        assertEquals("138****5678", ((TextView) activity.findViewById(R.id.tv_phone_quick_login)).getText().toString());

        // Quick login passes the bare number as the in_string extra; PhoneLoginActivity opened
        // with it shows the number on the code step and asks for a code at once, hence the wait
        // for the sent toast.
        click(activity.findViewById(R.id.tv_quick_login_quick_login));
        Intent oneClick = nextStarted(activity);
        assertEquals(PhoneLoginActivity.class.getName(), oneClick.getComponent().getClassName());
        assertEquals("13812345678", oneClick.getStringExtra("in_string"));
        PhoneLoginActivity login = open(PhoneLoginActivity.class, oneClick);
        assertEquals("13812345678", text(login, R.id.tv_phone_num_code_phone_login));
        waitFor(() -> "验证码已发送".equals(toast()));

        click(activity.findViewById(R.id.tv_other_number_quick_login));
        assertNull(nextStarted(activity).getStringExtra("in_string"));
    }

    @Test
    public void smsLoginStoresUserAndOpensMain() throws Exception {
        String phone = "13901000001";
        QuickLoginActivity quick = open(QuickLoginActivity.class);
        click(quick.findViewById(R.id.tv_other_number_quick_login));
        PhoneLoginActivity activity = open(PhoneLoginActivity.class, nextStarted(quick));
        EditText number = activity.findViewById(R.id.et_phone_num_phone_login);

        // Ten digits are rejected with a toast, and the number step stays in view.
        number.setText("1390100000");
        click(activity.findViewById(R.id.tv_get_verify_code_phone_login));
        assertEquals("请输入正确的手机号", toast());
        assertTrue(activity.findViewById(R.id.ll_edit_phone_num_phone_login).isShown());

        number.setText(phone);
        click(activity.findViewById(R.id.tv_get_verify_code_phone_login));
        // An accepted number moves to the code step and starts the countdown at 60.
        assertTrue(activity.findViewById(R.id.ll_verify_view_phone_login).isShown());
        assertEquals("重发 (60)", text(activity, R.id.tv_reget_verify_phone_login));
        // The code is sent asynchronously, so this polls until the backend has recorded one for
        // this phone.
        waitFor(() -> backend.lastSmsCode(phone) != null);

        String code = backend.lastSmsCode(phone);
        // A wrong code that still has six digits: one is added modulo 1,000,000 and the result is
        // padded, e.g. 012345 becomes 012346 and 999999 wraps to 000000. Filling the field submits
        // it with no tap.
        codeInput(activity).setText(String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        waitFor(() -> "验证码错误".equals(toast()));
        assertNull(nextStarted(activity));
        assertTrue(activity.findViewById(R.id.ll_verify_view_phone_login).isShown());

        codeInput(activity).setText(code);
        // Login finishes asynchronously; the wait for a started screen comes before reading the
        // stored user.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals(backend.tokenOf(phone), UserDataUtils.getToken());
        assertEquals(UserDataUtils.getUserData().getId(), UserDataUtils.getUserId());
        assertEquals(phone, UserDataUtils.getUserData().getPhone());
    }

    @Test
    public void expiredLoginOpensPhoneLoginAndOtherFailuresToastMsg() throws Exception {
        // The detail request fails with a message that is not an expiry, so the message is toasted
        // and the token kept.
        login("13901000002");
        Intent detail = new Intent(app, DynamicsDetailActivity.class)
                .putExtra("in_string_1", "1").putExtra("in_string_2", "none");
        open(DynamicsDetailActivity.class, detail);
        waitFor(() -> "动态不存在".equals(toast()));
        assertFalse(UserDataUtils.getToken().isEmpty());

        // A token the backend does not know makes HelpAndFeedbackActivity's first request come
        // back as 401.
        UserDataUtils.saveToken("stale");
        HelpAndFeedbackActivity help = open(HelpAndFeedbackActivity.class);
        waitFor(() -> shadowOf(help).peekNextStartedActivity() != null);
        assertEquals(PhoneLoginActivity.class.getName(), nextStarted(help).getComponent().getClassName());
        assertEquals("", UserDataUtils.getToken());
        assertEquals("登录过期，请重新登录", toast());
    }

    @Test
    public void countdownAndBackBetweenSteps() throws Exception {
        // Opened with a number, the screen starts on the code step with the countdown running and
        // resend disabled.
        PhoneLoginActivity activity = open(PhoneLoginActivity.class,
                new Intent(app, PhoneLoginActivity.class).putExtra("in_string", "13901000003"));
        TextView resend = activity.findViewById(R.id.tv_reget_verify_phone_login);
        assertEquals("重发 (60)", resend.getText().toString());
        assertFalse(resend.isClickable());

        View numberStep = activity.findViewById(R.id.ll_edit_phone_num_phone_login);
        View codeStep = activity.findViewById(R.id.ll_verify_view_phone_login);
        // After a partial code and ten seconds, back returns to the number step, empties both
        // fields and keeps the activity.
        codeInput(activity).setText("123");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        back(activity);
        assertTrue(numberStep.isShown() && !codeStep.isShown() && !activity.isFinishing());
        assertEquals("", codeInput(activity).getText().toString());
        assertEquals("", text(activity, R.id.et_phone_num_phone_login));

        // a second request within the 60 s restarts the one countdown
        ((EditText) activity.findViewById(R.id.et_phone_num_phone_login)).setText("13901000003");
        // The label shows 60 again although ten seconds of the earlier countdown had passed.
        click(activity.findViewById(R.id.tv_get_verify_code_phone_login));
        assertTrue(codeStep.isShown());
        assertEquals("重发 (60)", resend.getText().toString());
        // Each second takes one off: 10 s gives 50, 49 more give 1, and one more ends it with the
        // bare label and resend enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("重发 (50)", resend.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(49));
        assertEquals("重发 (1)", resend.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("重发", resend.getText().toString());
        assertTrue(resend.isClickable());

        // The back arrow acts like the back key on the code step; on the number step, back
        // finishes the screen.
        click(activity.findViewById(R.id.iv_back_phone_login));
        assertTrue(numberStep.isShown() && !codeStep.isShown() && !activity.isFinishing());
        back(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void fastSecondTapIsSwallowedAndStillResetsTheWindow() throws Exception {
        QuickLoginActivity activity = open(QuickLoginActivity.class);
        View other = activity.findViewById(R.id.tv_other_number_quick_login);
        // Loads the classes a click and a touch need (an up is never checked), so the timed taps
        // below stay on time.
        click(other);
        // Drops the screen the warm-up click started, so the first timed tap sees only its own.
        nextStarted(activity);
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Taps at 0, 200, 500 and 1500 ms: the second is swallowed, and so is the third, which is
        // 500 ms after the first but only 300 ms after the swallowed one. Each outcome is checked
        // against the times the taps really had.
        long start = System.currentTimeMillis();
        // Half of Long.MIN_VALUE, so now - last cannot overflow and the first tap is always
        // expected to pass.
        long last = Long.MIN_VALUE / 2;
        for (long offset : new long[]{0, 200, 500, 1500}) {
            Thread.sleep(Math.max(0, start + offset - System.currentTimeMillis()));
            long now = System.currentTimeMillis();
            // The expected result comes from the real gap, and last moves on every tap, swallowed
            // or not.
            assertEquals("tap at +" + (now - start), now - last > BaseActivity.DEFAULT_TIME, tap(activity, other));
            last = now;
        }
    }

    /**
     * A touch down and up in the middle of the view; true when it started a screen.
     */
    private static boolean tap(Activity activity, View view) {
        // Touches go in window coordinates, aimed at the view's centre.
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        float x = xy[0] + view.getWidth() / 2f;
        float y = xy[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // Runs what the click posted to the main looper before checking for a started screen,
        // which nextStarted also consumes.
        shadowOf(Looper.getMainLooper()).idle();
        return nextStarted(activity) != null;
    }

    private static void back(Activity activity) {
        // Only the key down is sent, and the activity must report it handled.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }

    /**
     * The code view is a ViewGroup whose first EditText child is the input; the test fails if
     * there is none.
     */
    private static EditText codeInput(PhoneLoginActivity activity) {
        ViewGroup code = activity.findViewById(R.id.vc_verify_code_phone_login);
        for (int i = 0; i < code.getChildCount(); i++) {
            if (code.getChildAt(i) instanceof EditText) return (EditText) code.getChildAt(i);
        }
        throw new AssertionError("no input");
    }
}
