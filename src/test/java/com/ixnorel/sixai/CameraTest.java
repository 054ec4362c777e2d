/*
 * Tests the photo flows end to end. A camera or album image from home is uploaded, and the scoring
 * mini-program is expected to start with its URL. The mini-program's camera request is answered
 * with an uploaded URL. The shooting screen tilts its level from accelerometer data and returns a
 * JPEG path. The level's bubble stays inside its circle. Helpers write real image bytes fetched
 * from the backend, tap a choice in the album-or-camera popup, and wait for a running mini-program
 * different from the one before.
 */
package com.ixnorel.sixai;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.huantansheng.easyphotos.AlbumActivity;
import com.ixnorel.sixai.activity.LevelView;
import com.ixnorel.sixai.activity.MainActivity;
import com.ixnorel.sixai.activity.ShootPictureActivity;
import com.ixnorel.sixai.activity.UniOpenCameraActivity;
import com.ixnorel.sixai.presenterimpl.IndexPresenterImpl;
import com.ixnorel.sixai.utils.UniUtils;

import io.dcloud.feature.sdk.DCUniMP;
import io.dcloud.feature.sdk.DCUniMPSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 4, 20 and 21: a copy-book photo from home scored in the mini-program, the mini-program's
 * camera bridge, and the shooting screen with its level.
 */
public class CameraTest extends AppTest {

    /** Writes one of the server's PNGs, a real image, to the file. */
    private static File png(File file) throws Exception {
        // Creates any missing parent folders, then writes the seed image bytes fetched with get
        // unchanged.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(get("files/seed/post1.png"));
        }
        return file;
    }

    /** Taps the choice in the album-or-camera window and returns the screen it asked a result of. */
    private ShadowActivity.IntentForResult choose(Activity activity, int choice) {
        click(popup(choice));
        // Returns the next startActivityForResult made by this activity, or null if the tap
        // started none.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private DCUniMP nextUniMP(DCUniMP before) throws Exception {
        // Compared by reference, so any new running instance counts, even one with the same app
        // id.
        waitFor(() -> DCUniMPSDK.getInstance().getRunningUniMP() != before);
        return DCUniMPSDK.getInstance().getRunningUniMP();
    }

    @Test
    public void cameraPhotoIsUploadedScoredAndOpensScorePage() throws Exception {
        MainActivity main = home("13672040001");
        // Remembered so nextUniMP waits for a start caused by this test, not for one left running
        // earlier.
        DCUniMP before = DCUniMPSDK.getInstance().getRunningUniMP();
        click(main.findViewById(R.id.iv_photograph_mpf));
        ShadowActivity.IntentForResult shoot = choose(main, R.id.tv_camera_paoc);
        assertEquals(ShootPictureActivity.class.getName(), shoot.intent.getComponent().getClassName());
        File photo = png(new File(app.getCacheDir(), "page.png"));
        // Acts as the shooting screen returning, with the file path under "path", the same extra
        // that shootingScreenLevelsAndReturnsJpeg reads.
        shadowOf(main).receiveResult(shoot.intent, Activity.RESULT_OK, new Intent().putExtra("path", photo.getPath()));

        DCUniMP uni = nextUniMP(before);
        assertEquals("__UNI__24FD96A", uni.getAppid());
        assertEquals("pages/score/score", uni.getRedirectPath());
        JSONObject args = uni.getArguments();
        // The four ids are joined with slashes, so "1/1/1/" means course, section and lesson 1 and
        // an empty challenge id.
        assertEquals("1/1/1/", args.getString("courseId") + "/" + args.getString("sectionId") + "/"
                + args.getString("lessonId") + "/" + args.getString("challengeId"));
        assertTrue(args.getString("picUrl").startsWith(backend.url() + "files/picture/picture_"));
        // Equal bytes show that the uploaded file is the same image written above.
        assertArrayEquals(get("files/seed/post1.png"), get(args.getString("picUrl")));
        assertFalse(args.getString("scorePhotoId").isEmpty());
    }

    @Test
    public void albumPhotoAfterPermissionIsScored() throws Exception {
        // Camera is denied before the tap, so the tap asks for permission instead of opening the
        // popup.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        MainActivity main = home("13672040001");
        DCUniMP before = DCUniMPSDK.getInstance().getRunningUniMP();
        click(main.findViewById(R.id.iv_photograph_mpf));
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
        PopupWindow none = popup();
        // popup() may be null when no popup has ever been shown in this app.
        assertTrue(none == null || !none.isShowing());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The grant is applied to the shadow first, then the permission callback is called
        // directly with a granted result.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        ShadowActivity.IntentForResult pick = choose(main, R.id.tv_album_paoc);
        // Written before the album screen is built, so the image already exists when the album
        // loads.
        png(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "page.png"));
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, pick.intent).setup().get();
        // The album layout is reached by position, with the grid as the second child of the
        // content root, so a change to that layout breaks this step.
        ViewGroup root = (ViewGroup) ((ViewGroup) album.findViewById(android.R.id.content)).getChildAt(0);
        GridView grid = (GridView) root.getChildAt(1);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Forwards the album's own result code and intent to home as if the album had returned.
        shadowOf(main).receiveResult(pick.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());

        DCUniMP uni = nextUniMP(before);
        assertArrayEquals(get("files/seed/post1.png"), get(uni.getArguments().getString("picUrl")));
    }

    @Test
    public void refusedPictureShowsWhy() throws Exception {
        MainActivity main = home("13672040001");
        DCUniMP before = DCUniMPSDK.getInstance().getRunningUniMP();
        click(main.findViewById(R.id.iv_photograph_mpf));
        ShadowActivity.IntentForResult shoot = choose(main, R.id.tv_camera_paoc);
        // The path names a file that is never written, so the upload is expected to fail.
        shadowOf(main).receiveResult(shoot.intent, Activity.RESULT_OK,
                new Intent().putExtra("path", new File(app.getCacheDir(), "gone.png").getPath()));
        waitFor(() -> "上传图片失败".equals(toast()));

        // The backend never received this URL. The check below expects a refusal toast and no new
        // mini-program, compared with assertSame.
        main.cutCopyBook(backend.url() + "files/picture/never-uploaded.png");
        waitFor(() -> "图片不符合要求，请重新拍摄".equals(toast()));
        assertSame(before, DCUniMPSDK.getInstance().getRunningUniMP());

        // the presenter's own request reads that answer as a CutCopyBookBean too
        ShadowToast.reset();
        // ShadowToast was reset just above, so this wait cannot pass on the identical earlier
        // toast. The presenter's answer callback ignores what it receives.
        new IndexPresenterImpl(main, (answer, tag) -> { }).cutCopyBook(backend.url() + "files/picture/never-uploaded.png");
        waitFor(() -> "图片不符合要求，请重新拍摄".equals(toast()));
    }

    @Test
    public void miniProgramCameraRequestAnswersWithUploadedUrl() throws Exception {
        login("13672040001");
        UniUtils.startUni("__UNI__24FD96A", "1", "1", "1", "");
        DCUniMP uni = DCUniMPSDK.getInstance().getRunningUniMP();
        // Sending the open-camera event is expected to start the bridge screen, which is read as
        // the app's next started activity.
        uni.sendEvent(MyApplication.EVENT_OPEN_CAMERA, null);
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals(UniOpenCameraActivity.class.getName(), request.getComponent().getClassName());

        UniOpenCameraActivity bridge = Robolectric.buildActivity(UniOpenCameraActivity.class, request).setup().get();
        // Advances the main looper clock by 200 ms, so work posted with a delay runs before the
        // popup is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ShadowActivity.IntentForResult shoot = choose(bridge, R.id.tv_camera_paoc);
        File photo = png(new File(app.getCacheDir(), "page.png"));
        shadowOf(bridge).receiveResult(shoot.intent, Activity.RESULT_OK, new Intent().putExtra("path", photo.getPath()));
        // Waiting for finish makes sure the bridge has acted on the photo before its event is read
        // below.
        waitFor(bridge::isFinishing);

        // Takes the last event received; each event is an array holding the name and then the
        // data.
        Object[] answer = uni.getReceivedEvents().get(uni.getReceivedEvents().size() - 1);
        assertEquals("NativePageCallback", answer[0]);
        JSONObject data = (JSONObject) answer[1];
        assertEquals(1, data.getInt("code"));
        assertEquals("success", data.getString("msg"));
        assertArrayEquals(get("files/seed/post1.png"), get(data.getString("data")));
    }

    @Test
    public void shootingScreenLevelsAndReturnsJpeg() throws Exception {
        SensorManager sensors = app.getSystemService(SensorManager.class);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        ShootPictureActivity shoot = open(ShootPictureActivity.class);
        ShadowSurfaceView.FakeSurfaceHolder holder =
                shadowOf((SurfaceView) shoot.findViewById(R.id.sfv_preview_shooting_works)).getFakeSurfaceHolder();
        // Robolectric creates no real surface, so surfaceCreated is called by hand on every
        // registered callback.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);

        // Values x=1, y=-2, z=9. The asserts expect roll atan2(1, 9) ≈ 0.111 rad and pitch
        // atan2(2, 9) ≈ 0.219 rad, so y enters the pitch with its sign flipped.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{1f, -2f, 9f}).build());
        LevelView level = shoot.findViewById(R.id.lv_show);
        assertEquals(Math.atan2(1, 9), level.getRollAngle(), 1e-6);
        assertEquals(Math.atan2(2, 9), level.getPitchAngle(), 1e-6);

        click(shoot.findViewById(R.id.iv_take_photo_shoot_picture));
        assertEquals(Activity.RESULT_OK, shadowOf(shoot).getResultCode());
        File jpeg = new File(shadowOf(shoot).getResultIntent().getStringExtra("path"));
        assertTrue(jpeg.isFile() && jpeg.getName().endsWith(".jpg"));
        assertTrue(shoot.isFinishing());

        // A second screen checks the cancel path, which finishes with RESULT_CANCELED.
        ShootPictureActivity cancelled = open(ShootPictureActivity.class);
        click(cancelled.findViewById(R.id.tv_cancel_shoot_picture));
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
    }

    /** Where the view draws its bubble's centre, or null when it draws none. */
    private static float[] bubble(LevelView level, int halfWidth, int halfHeight) {
        // This canvas records only drawBitmap calls, and turns each top-left corner into a centre
        // using the drawable's half size.
        List<float[]> drawn = new ArrayList<>();
        level.draw(new Canvas() {
            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                drawn.add(new float[]{left + halfWidth, top + halfHeight});
            }
        });
        // The first bitmap is taken as the background and the second as the bubble. Fewer than two
        // calls means no bubble was drawn.
        return drawn.size() < 2 ? null : drawn.get(1);
    }

    @Test
    public void levelKeepsBubbleInsideItsCircle() throws Exception {
        LevelView level = open(ShootPictureActivity.class).findViewById(R.id.lv_show);
        int exactly200 = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY);
        level.measure(exactly200, exactly200);
        // centre (100, 100); the bubble's centre moves up to 100 px from it, π/2 to the full range
        int halfWidth = app.getDrawable(R.drawable.ic_cross_white).getIntrinsicWidth() / 2;
        int halfHeight = app.getDrawable(R.drawable.ic_cross_white).getIntrinsicHeight() / 2;
        // About 63.66 px per radian: 100 px spread over π/2.
        double perRadian = 100 / (Math.PI / 2);

        level.setAngle(0.3, -0.2);
        float[] inside = bubble(level, halfWidth, halfHeight);
        // 0.3 rad gives x = 100 + 19.10 = 119.10, and -0.2 rad gives y = 100 - 12.73 = 87.27.
        assertEquals(100 + 0.3 * perRadian, inside[0], 0.01);
        assertEquals(100 - 0.2 * perRadian, inside[1], 0.01);

        // π and π/2 would map to offsets of 200 and 100 px, past the 100 px radius. The bubble is
        // expected on the circle with the 2:1 ratio kept, near (189.44, 144.72).
        level.setAngle(Math.PI, Math.PI / 2);
        float[] edge = bubble(level, halfWidth, halfHeight);
        assertEquals(100, Math.hypot(edge[0] - 100, edge[1] - 100), 0.01);
        assertEquals(2, (edge[0] - 100) / (edge[1] - 100), 0.001);

        level.setAngle(0, 0);
        // At zero tilt no second bitmap is drawn, so bubble returns null.
        assertNull(bubble(level, halfWidth, halfHeight));
    }
}
