/*
 * Drives the settings screen and the account screen under Robolectric against the test backend,
 * each test first logging in with its own phone number. The first test clicks the settings rows in
 * turn. The two web rows must load titled pages from the backend with the "android" JavaScript
 * bridge attached. Clearing the cache must delete a file planted in the cache directory, and
 * logging out must empty the stored token and user data. The second test cancels the account
 * through a dialog, first dismissing it, then confirming in two taps, and then checks that the
 * saved token is refused.
 */
package com.ixnorel.sixai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixnorel.sixai.activity.AccountAndBindingActivity;
import com.ixnorel.sixai.activity.PersonalInfoActivity;
import com.ixnorel.sixai.activity.QuickLoginActivity;
import com.ixnorel.sixai.activity.SettingActivity;
import com.ixnorel.sixai.activity.WebActivity;
import com.ixnorel.sixai.interfaces.AndroidInterface;
import com.ixnorel.sixai.utils.UserDataUtils;

import java.io.File;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 17, 18 and 22: the settings rows, the web pages they open, account cancelling.
 */
public class SettingTest extends AppTest {

    @Test
    public void settingsRowsOpenPagesClearCacheAndLogOut() throws Exception {
        login("13902000001");
        SettingActivity activity = open(SettingActivity.class);
        assertTrue(texts(activity).contains("v1.0.0\n"));

        // rows and titles are parallel arrays: the row at index i must open a page whose title bar
        // and HTML title are both titles[i].
        int[] rows = {R.id.ll_privacy_policy_setting, R.id.ll_agreement_setting};
        String[] titles = {"隐私政策", "用户协议"};
        for (int i = 0; i < rows.length; i++) {
            click(activity.findViewById(rows[i]));
            WebActivity web = open(WebActivity.class, nextStarted(activity));
            assertEquals(titles[i], ((TextView) web.findViewById(R.id.tv_title_include)).getText().toString());
            WebView view = web.findViewById(R.id.wv_web);
            // The page's script can reach the app only if a bridge named "android" of type
            // AndroidInterface is registered on the WebView.
            assertTrue(shadowOf(view).getJavascriptInterface("android") instanceof AndroidInterface);
            String url = shadowOf(view).getLastLoadedUrl();
            // The URL must point at the backend, and it is fetched again outside the WebView so
            // the served HTML's title can be checked too.
            assertTrue(url.startsWith(backend.url()));
            assertTrue(get(url, null).contains("<title>" + titles[i] + "</title>"));
        }

        // A 2048-byte file one folder deep shows that clearing removes nested files, not just
        // top-level ones, and that the toast then reports 0B.
        File cached = new File(app.getCacheDir(), "img/a.jpg");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[2048]);
        click(activity.findViewById(R.id.ll_clear_cache_setting));
        assertEquals("清除缓存成功,当前缓存:0B", toast());
        assertFalse(cached.exists());

        click(activity.findViewById(R.id.ll_personal_info_setting));
        assertEquals(PersonalInfoActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        click(activity.findViewById(R.id.ll_account_binding_setting));
        assertEquals(AccountAndBindingActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        // Logging out must open the quick-login screen and finish the settings activity, so back
        // cannot return to it.
        click(activity.findViewById(R.id.ll_logout_setting));
        assertEquals(QuickLoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // After logout the token reads as an empty string, not null, while the user data reads as
        // null.
        assertEquals("", UserDataUtils.getToken());
        assertNull(UserDataUtils.getUserData());
    }

    @Test
    public void cancelAccountInTwoStepsLogsOff() throws Exception {
        String phone = "13902000002";
        login(phone);
        // Saved before cancelling so the test can later prove the server no longer accepts it.
        String token = UserDataUtils.getToken();
        SettingActivity setting = open(SettingActivity.class);
        click(setting.findViewById(R.id.ll_account_binding_setting));
        AccountAndBindingActivity activity = open(AccountAndBindingActivity.class, nextStarted(setting));
        assertEquals(phone, ((TextView) activity.findViewById(R.id.tv_phone_num_account_binding)).getText().toString());

        click(activity.findViewById(R.id.tv_cancel_account_account_binding));
        // The later steps look up views in this same Dialog object, so the second click on the
        // cancel-account row must show this instance again.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_cancel_dcw));
        assertFalse(dialog.isShowing());

        click(activity.findViewById(R.id.tv_cancel_account_account_binding));
        TextView logout = dialog.findViewById(R.id.tv_logout_dcw);
        // The first tap only moves the dialog to a confirm step: the button text becomes 确定 and a
        // second content line appears.
        click(logout);
        assertEquals("确定", logout.getText().toString());
        assertTrue(dialog.findViewById(R.id.tv_content_2_dcw).isShown());
        // Once pending work has settled, the backend still holds a token for this phone, so the
        // first tap has not cancelled anything.
        settle();
        assertNotNull(backend.tokenOf(phone));

        // The second tap cancels the account; the next screen starts only after the request
        // returns, hence the wait before reading it.
        click(logout);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = nextStarted(activity);
        assertEquals(QuickLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", UserDataUtils.getToken());
        assertNull(UserDataUtils.getUserData());
        // The old token must now be refused, shown by a 401 status inside the JSON body.
        assertTrue(get(backend.url() + "userCenter/api/v1/user/info", token).contains("\"status\":401"));
    }

    /**
     * Plain GET through OkHttp, apart from the app; a null token sends no Authorization header.
     * The body is returned as text whatever the HTTP code is.
     */
    private static String get(String url, String token) throws Exception {
        Request.Builder request = new Request.Builder().url(url);
        if (token != null) request.header("Authorization", token);
        return new OkHttpClient().newCall(request.build()).execute().body().string();
    }
}
