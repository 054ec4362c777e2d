/*
 * Runs a camera capture screen. The preview surface's callbacks open the camera when the surface
 * is created and release it when the surface is destroyed. Between onResume and onPause,
 * accelerometer readings become roll and pitch angles for the level view. A shutter tap starts one
 * capture, guarded by mIsTaking. The JPEG callback writes the bytes to a timestamped file and
 * returns its path to the caller as the activity result, while cancel finishes without a result,
 * so the caller sees RESULT_CANCELED.
 */
package com.ixnorel.sixai.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnorel.sixai.R;
import com.ixnorel.sixai.base.BaseActivity;
import com.ixnorel.sixai.utils.LogUtils;
import com.ixnorel.sixai.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照页面：相机预览，水平仪提示手机是否放平，拍照后保存为JPEG文件，以"path"返回其绝对路径。
 * "in_boolean" true (an avatar) uses the front camera when the device has one.
 */
public class ShootPictureActivity extends BaseActivity implements SurfaceHolder.Callback, SensorEventListener {

    @BindView(R.id.sfv_preview_shooting_works)
    SurfaceView mSfvPreview;
    @BindView(R.id.lv_show)
    LevelView mLevelView;
    @BindView(R.id.tv_cancel_shoot_picture)
    TextView mTvCancel;
    @BindView(R.id.iv_take_photo_shoot_picture)
    ImageView mIvTakePhoto;

    /**
     * Null until surfaceCreated opens a camera, and null again after releaseCamera; takePicture
     * and releaseCamera both test it before use.
     */
    private Camera mCamera;
    /**
     * Read once from the launching intent; when true, openCamera looks for a front-facing camera
     * first.
     */
    private boolean mIsFront;
    /**
     * Set when a capture starts and cleared only when the capture call throws or saving fails, so
     * taps made while a picture is being taken are ignored.
     */
    private boolean mIsTaking;
    private SensorManager mSensorManager;
    /**
     * Non-null only when mSensorManager is non-null and the device reports an accelerometer, so
     * onResume can use mSensorManager after checking just this field.
     */
    private Sensor mAccelerometer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shoot_picture;
    }

    @Override
    protected void initView() {
        mIsFront = getIntent().getBooleanExtra("in_boolean", false);
        // The camera is opened from surfaceCreated rather than here, because the preview needs a
        // ready surface to draw on.
        mSfvPreview.getHolder().addCallback(this);
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (mSensorManager != null) {
            mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAccelerometer != null) {
            // SENSOR_DELAY_UI delivers readings at a rate suited to redrawing the level view; this
            // registration is paired with unregisterListener in onPause.
            mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mSensorManager != null) {
            // Stops sensor callbacks while the screen is not in the foreground.
            mSensorManager.unregisterListener(this);
        }
    }

    @OnClick({R.id.tv_cancel_shoot_picture, R.id.iv_take_photo_shoot_picture})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_shoot_picture:
                // Finishing without setResult leaves RESULT_CANCELED as the caller's result.
                finish();
                break;
            case R.id.iv_take_photo_shoot_picture:
                takePicture();
                break;
        }
    }

    /**
     * 拍照，JPEG数据在回调中保存
     */
    private void takePicture() {
        // mCamera is null before the surface exists or after a failed open, so a tap at that point
        // only shows a toast.
        if (mCamera == null) {
            ToastUtil.show("相机不可用");
            return;
        }
        // 拍照过程中再次点击不重复拍
        if (mIsTaking) {
            return;
        }
        mIsTaking = true;
        try {
            // With the shutter and raw callbacks null, only the JPEG callback runs, and it
            // receives the compressed image bytes that are passed on to savePicture.
            mCamera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    savePicture(data);
                }
            });
        } catch (RuntimeException e) {
            // Clearing the flag lets the user tap again after a failed capture call.
            mIsTaking = false;
            LogUtils.e("takePicture: " + e.getMessage());
        }
    }

    /**
     * 保存为JPEG文件并返回路径
     */
    private void savePicture(byte[] data) {
        // getExternalFilesDir returns null when shared storage is unavailable, so the app's cache
        // directory is used instead.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getCacheDir();
        }
        // The return value is ignored, so a directory that could not be created shows up as an
        // IOException from the stream below.
        dir.mkdirs();
        // Naming by millisecond timestamp keeps successive captures from overwriting one another.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            // Reset so the shutter works again after a failed write; the activity stays open.
            mIsTaking = false;
            ToastUtil.show("保存图片失败");
            return;
        }
        Intent intent = new Intent();
        // The caller reads the absolute path from the "path" extra once RESULT_OK arrives.
        intent.putExtra("path", file.getAbsolutePath());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 打开相机；头像优先用前置摄像头，没有则用默认摄像头
     */
    private void openCamera() {
        // Stays -1 when mIsFront is false or no front camera is found; in both cases the default
        // camera is opened.
        int cameraId = -1;
        try {
            if (mIsFront) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                // Takes the first camera that faces front; with a back camera at id 0 and a front
                // one at id 1, the loop ends with cameraId 1.
                for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                    Camera.getCameraInfo(i, info);
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        cameraId = i;
                        break;
                    }
                }
            }
            // Camera.open() without an id opens the first back-facing camera and returns null when
            // there is none; the null check below handles that case.
            mCamera = cameraId >= 0 ? Camera.open(cameraId) : Camera.open();
        } catch (RuntimeException e) {
            LogUtils.e("open camera: " + e.getMessage());
            // Clearing mCamera after a failed open keeps surfaceCreated and takePicture on their
            // null path.
            mCamera = null;
        }
        if (mCamera == null) {
            return;
        }
        // True only when a front camera was actually found and opened, not merely requested.
        boolean front = cameraId >= 0;
        try {
            // 竖屏显示；照片按同样方向旋转，前置摄像头为镜像方向
            mCamera.setDisplayOrientation(90);
            Camera.Parameters parameters = mCamera.getParameters();
            // Worked values: the saved JPEG is rotated 90 degrees for the back camera and 270 for
            // the front one.
            parameters.setRotation(front ? 270 : 90);
            mCamera.setParameters(parameters);
        } catch (RuntimeException e) {
            // A failed orientation or parameter call is only logged; the camera stays open and the
            // preview can still start.
            LogUtils.e("camera parameters: " + e.getMessage());
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // Preview is stopped before release, and mCamera is then nulled, so whichever of
            // surfaceDestroyed and onDestroy runs second does nothing.
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera();
        if (mCamera == null) {
            return;
        }
        try {
            // The holder must be attached before startPreview; if either call fails, the error is
            // logged and the camera stays open until the surface is destroyed.
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            LogUtils.e("start preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Frees the camera whenever the surface goes away; a new surfaceCreated opens it again.
        releaseCamera();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Skips readings that arrive while the level view is not bound.
        if (mLevelView == null) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // 横滚角：右侧抬高为正，气泡向右；俯仰角：顶部抬高为负，气泡向上（弧度）
        double roll = Math.atan2(x, z);
        double pitch = -Math.atan2(y, z);
        mLevelView.setAngle(roll, pitch);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    protected void onDestroy() {
        // Release also happens in surfaceDestroyed; the second of the two calls finds mCamera
        // null.
        releaseCamera();
        super.onDestroy();
    }
}
