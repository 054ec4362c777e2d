/*
 * These Robolectric tests cover the home tab, switching between tabs, exit on a second back press,
 * the version check with its update download, and starting practice. Most tests reach home with
 * home(phone), and the phone number picks the account whose data the screen shows, such as a pupil
 * with no class or one that gets an update prompt. The update tests wait for the IOSDialog the
 * version check shows, press its confirm button, and then check the started install intent or the
 * failure toast. The practice test reads the running mini-program back from DCUniMPSDK.
 */
package com.ixnorel.sixai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.sixai.activity.MainActivity;
import com.ixnorel.sixai.activity.SelectSchoolActivity;
import com.ixnorel.sixai.fragment.MinePageFragmet;
import com.ixnorel.sixai.utils.FileUtils;
import com.ixnorel.sixai.view.IOSDialog;
import com.ixnorel.sixai.view.MySplashView;
import com.ixnorel.sixai.view.MyProgressDialog;
import com.youth.banner.Banner;

import io.dcloud.feature.sdk.DCUniMP;
import io.dcloud.feature.sdk.DCUniMPSDK;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 3 and 5: the home tab, tab switching, double-back exit, the version check and its update,
 * and practice started from home.
 */
public class HomeTest extends AppTest {

    /** The update dialog the version check put up last. */
    private static IOSDialog updateDialog() throws Exception {
        // The version check finishes after home opens, so the dialog is awaited rather than read
        // at once.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof IOSDialog);
        return (IOSDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void homeShowsLessonBannerAndClassThenSwitchesTabs() throws Exception {
        MainActivity main = home("13800000001");
        String shown = texts(main);
        assertTrue(shown, shown.contains("第一课 天地人\n") && shown.contains("学写 天 地 人 你\n"));
        // A pupil in a class sees the school and class block with the homework count, and the join
        // row is hidden.
        assertTrue(shown, shown.contains("南山第一小学\n三年级2班\n") && shown.contains("作业数：6\n"));
        assertEquals(View.GONE, main.findViewById(R.id.ll_no_class_mpf).getVisibility());
        // The banner holds two real pages.
        assertEquals(2, ((Banner) main.findViewById(R.id.rv_banner_mpf)).getRealCount());
        assertEquals(4, ((RecyclerView) main.findViewById(R.id.rv_single_word_list_mpf)).getAdapter().getItemCount());

        click(main.findViewById(R.id.ll_mine_page_main));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_content_main) instanceof MinePageFragmet);
        // The selected tab's label turns blue and the other goes back to dark grey.
        assertEquals(0xFF487AF8, ((TextView) main.findViewById(R.id.tv_mine_page_main)).getCurrentTextColor());
        assertEquals(0xFF333333, ((TextView) main.findViewById(R.id.tv_main_page_main)).getCurrentTextColor());
        assertTrue(texts(main).contains("班级练字圈"));
        click(main.findViewById(R.id.ll_main_page_main));
        assertEquals(0xFF487AF8, ((TextView) main.findViewById(R.id.tv_main_page_main)).getCurrentTextColor());
        // Returning to the home tab shows the lesson again once its content is back.
        waitFor(() -> texts(main).contains("第一课 天地人"));
    }

    @Test
    public void pupilWithoutClassSeesJoinRow() throws Exception {
        MainActivity main = home("13672030001");
        // This account has no class, so the class block is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.ll_class_mpf).getVisibility());
        click(main.findViewById(R.id.ll_no_class_mpf));
        Intent next = nextStarted(main);
        assertEquals(SelectSchoolActivity.class.getName(), next.getComponent().getClassName());
        // "in_from" = "main" tells the school picker that it was started from home.
        assertEquals("main", next.getStringExtra("in_from"));
    }

    @Test
    public void secondBackWithinTwoSecondsExits() throws Exception {
        MainActivity main = home("13800000002");
        // The first back press only warns and keeps the activity open.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A second press straight after, with no clock advance, finishes the activity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void newerVersionDownloadsCheckedApkAndAsksToInstall() throws Exception {
        // Allowing installs from this app lets the flow reach the install intent instead of a
        // permission request.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // a new process: the folder of this run's app, as the provider's paths are
        FileUtils.downloadPath = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/";
        // A leftover APK from an earlier test is removed so that this run downloads the file.
        new File(FileUtils.downloadPath + "六六AI写字_1.1.0.APK").delete();
        MainActivity main = home("13800000003");
        IOSDialog dialog = updateDialog();
        settle();
        int prompts = 0;
        // Showing update dialogs are counted, so a second prompt from a repeated check would fail
        // the test.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof IOSDialog && d.isShowing()) prompts++;
        }
        assertEquals(1, prompts);
        assertEquals("1. 新增班级排行榜\n2. 修复已知问题", ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        assertEquals("更新", ((TextView) dialog.findViewById(R.id.dialog_sure)).getText().toString());
        click(dialog.findViewById(R.id.dialog_sure));

        // The download runs in the background, so the wait covers it until the install intent is
        // started.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed over through the app's FileProvider authority.
        assertEquals("com.ixnorel.sixai.fileprovider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/六六AI写字_1.1.0.APK"));
        MyProgressDialog progress = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof MyProgressDialog) progress = (MyProgressDialog) d;
        }
        // The progress dialog reached 100 out of 100 and was closed before the install.
        assertEquals("100/100", ((TextView) progress.findViewById(R.id.progress_text)).getText().toString());
        assertFalse(progress.isShowing());
    }

    @Test
    public void sameVersionAsServerShowsNoUpdate() throws Exception {
        // The installed versionCode is set to 2, the same as the server's, so the check finds
        // nothing newer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        home("13800000005");
        settle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof IOSDialog);
    }

    @Test
    public void apkWithWrongMd5IsDeletedNotInstalled() throws Exception {
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // A file already at the download path holding the wrong bytes fails the MD5 check.
        File apk = new File(FileUtils.downloadPath + "六六AI写字_1.1.0.APK");
        apk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write("not the server's apk".getBytes("UTF-8"));
        }
        MainActivity main = home("13800000006");
        click(updateDialog().findViewById(R.id.dialog_sure));
        assertEquals("安装失败，请重新检查更新", toast());
        // A failed check deletes the file, shows the retry toast and starts no install.
        assertFalse(apk.exists());
        assertNull(nextStarted(main));
    }

    @Test
    public void startPracticeOpensMiniProgramWithLesson() throws Exception {
        MainActivity main = home("13800000007");
        // The mini-program running before the click is kept, to prove the click started a new one.
        DCUniMP before = DCUniMPSDK.getInstance().getRunningUniMP();
        click(main.findViewById(R.id.tv_start_mpf));
        DCUniMP uni = DCUniMPSDK.getInstance().getRunningUniMP();
        assertNotSame(before, uni);
        assertEquals("__UNI__24FD96A", uni.getAppid());
        assertEquals("pages/practice/practice", uni.getRedirectPath());
        JSONObject args = uni.getArguments();
        // The course, section and lesson ids of the home lesson are each 1.
        assertEquals("1/1/1/", args.getString("courseId") + "/" + args.getString("sectionId") + "/"
                + args.getString("lessonId") + "/" + args.getString("challengeId"));
        // The splash view for this app id is visible.
        assertEquals(View.VISIBLE, new MySplashView().getSplashView(main, uni.getAppid()).getVisibility());
    }
}
