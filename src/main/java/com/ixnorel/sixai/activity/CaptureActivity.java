/*
 * Runs a camera QR scan screen. initView finds the preview, builds a DefaultCameraScan on it with
 * this activity as the result callback, and then starts the camera once camera permission is
 * granted. Subclasses override initCameraScan to configure the scan and onScanResultCallback to
 * consume results. onDestroy releases the scanner.
 */
package com.ixnorel.sixai.activity;

import android.Manifest;

import androidx.camera.view.PreviewView;

import com.google.zxing.Result;
import com.king.zxing.CameraScan;
import com.king.zxing.DefaultCameraScan;
import com.ixnorel.sixai.R;
import com.ixnorel.sixai.base.BaseActivity;
import com.ixnorel.sixai.utils.PermissionsUtils;

/**
 * 扫码基类：drives zxing-lite's CameraScan on the PreviewView of activity_qr_code. Subclasses
 * configure the scan in initCameraScan and receive results in onScanResultCallback.
 */
public class CaptureActivity extends BaseActivity implements CameraScan.OnScanResultCallback {

    protected PreviewView previewView;
    private CameraScan mCameraScan;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code;
    }

    @Override
    protected void initView() {
        // Must be found before initCameraScan, which hands this view to DefaultCameraScan.
        previewView = findViewById(R.id.pv_preview_qr_code);
        initCameraScan();
        startCamera();
    }

    /**
     * 初始化CameraScan，结果回调到本页面
     */
    public void initCameraScan() {
        mCameraScan = new DefaultCameraScan(this, previewView);
        mCameraScan.setOnScanResultCallback(this);
    }

    /**
     * 有相机权限时启动相机预览
     */
    private void startCamera() {
        // Runs after initCameraScan, since passPermissions uses mCameraScan; when permission is
        // refused, the preview is never started.
        permissionsUtils.checkPermissions(this, new String[]{Manifest.permission.CAMERA}, new PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissions() {
                mCameraScan.startCamera();
            }

            @Override
            public void refusePermissions() {

            }
        });
    }

    /**
     * Null until initView has run.
     */
    public CameraScan getCameraScan() {
        return mCameraScan;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    /**
     * 扫码结果回调
     *
     * @return true表示已处理，默认不处理
     */
    @Override
    public boolean onScanResultCallback(Result result) {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Null when the activity is destroyed before initView has created the scanner.
        if (mCameraScan != null) {
            mCameraScan.release();
        }
        super.onDestroy();
    }
}
