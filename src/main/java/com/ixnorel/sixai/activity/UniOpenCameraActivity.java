/*
 * Lets a uniapp page obtain an uploaded photo. On open it asks for photo permission and then shows
 * a popup to choose between the camera and the album. The choice starts ShootPictureActivity with
 * request 10011 or the EasyPhotos album with request 10012. onActivityResult takes the file path
 * according to the request code, uploads it with CosUploadUtils behind a progress dialog, sends
 * the URL to the uniapp side and finishes. initView must create the popup and the uploader before
 * initListeners and any result use them.
 */
package com.ixnorel.sixai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.ixnorel.sixai.R;
import com.ixnorel.sixai.base.BaseActivity;
import com.ixnorel.sixai.constant.Constants;
import com.ixnorel.sixai.interfaces.OnCameraOrAlbumSelectListener;
import com.ixnorel.sixai.utils.CosUploadUtils;
import com.ixnorel.sixai.utils.GlideEngine;
import com.ixnorel.sixai.utils.LogUtils;
import com.ixnorel.sixai.utils.PermissionsUtils;
import com.ixnorel.sixai.utils.UniUtils;
import com.ixnorel.sixai.view.AlbumOrCameraPopupWindow;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * uniapp开启拍照上传
 */
public class UniOpenCameraActivity extends BaseActivity {
    /**
     * Created in initView; initListeners calls it without a null check.
     */
    private AlbumOrCameraPopupWindow ACWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_uni_open_camera;
    }

    @Override
    protected void initView() {

        View rootView = findViewById(R.id.cl_root_uni_carmera);
        ACWindow = new AlbumOrCameraPopupWindow(this, onCameraOrAlbumSelectListener);

        // The popup appears only after permission is granted, and the refusal callback does
        // nothing here.
        permissionsUtils.checkPermissions(this, Constants.PHOTO_PERMISSION, new PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissions() {
                if (ACWindow != null && !ACWindow.isShowing()) {
                    // The show is posted on rootView with a 200 ms delay because a PopupWindow
                    // cannot be shown before the activity window has attached. The isShowing check
                    // keeps it from being shown twice.
                    rootView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ACWindow.showAtLocation(rootView);
                        }
                    }, 200);
                }
            }

            @Override
            public void refusePermissions() {

            }
        });

        // The uploader is built with "picture", and onActivityResult uses it, so it must exist
        // before any result arrives.
        uploadUtils = new CosUploadUtils("picture");
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

        ACWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    private OnCameraOrAlbumSelectListener onCameraOrAlbumSelectListener = new OnCameraOrAlbumSelectListener() {
        @Override
        public void OnSelectCamera() {
            LogUtils.e("选择拍照...");
            // Request code 10011 marks a camera result, whose file path is read from the "path"
            // extra.
            startActivityForResult(new Intent(UniOpenCameraActivity.this, ShootPictureActivity.class), 10011);
        }

        @Override
        public void OnSelectAlbum() {
            LogUtils.e("选择相册...");
            // Request code 10012 marks an album result, which is read from the EasyPhotos result
            // list; the puzzle and clean menus are hidden.
            EasyPhotos.createAlbum(UniOpenCameraActivity.this, false, true, GlideEngine.getInstance())
                    .setPuzzleMenu(false)
                    .setCleanMenu(false)
                    .start(10012);

        }

        @Override
        public void OnDismiss() {

        }
    };


    protected CosUploadUtils uploadUtils;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK skips the upload and leaves this activity open.
        if (resultCode == RESULT_OK) {
            // Read for both request codes, but only the 10012 branch uses it, taking the first
            // photo.
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");

            String path = "";

            if (requestCode == 10012) {
                path = resultPhotos.get(0).path;
            } else if (requestCode == 10011) {
                path = data.getStringExtra("path");
            }

            LogUtils.e(path);

            File file = new File(path);

            showDialog();

            // The object name is "picture_" plus the current milliseconds plus ".png", so a time
            // of 123456 ms gives picture_123456.png whatever the source format.
            uploadUtils.uploadFile(file, "picture_" + System.currentTimeMillis() + ".png", null, new CosUploadUtils.CosUploadSuccessListener() {
                @Override
                public void onSuccess(String url) {
                    // The progress dialog from showDialog is closed as soon as the URL arrives,
                    // before the reply is built.
                    dismissDialog();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("code", 1);
                        jsonObject.put("data", url);
                        jsonObject.put("msg", "success");
                        // The result is sent to the uniapp side under "NativePageCallback" as
                        // {code:1, data:url, msg:"success"}.
                        UniUtils.sendMessage("NativePageCallback", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // The finally block closes the activity even if building the JSON throws,
                        // so a successful upload always ends this screen.
                        finish();
                    }

                }
            });
        }


    }
}
