/*
 * Hosts two tab fragments in the fl_content_main container and swaps them when a tab is tapped,
 * recolouring the tab labels and icons to match. On creation it asks the server for the latest
 * version and, in a release build with a newer version code, opens an update dialog whose download
 * progress arrives as messages on mHandler. The fragment callbacks check permissions first, then
 * show the album/camera popup or open school selection. A picked image goes from onActivityResult
 * to a COS upload, then to cutCopyBook, whose reply opens a uni page using the main page's current
 * lesson ids.
 */
package com.ixnorel.sixai.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.ixnorel.sixai.R;
import com.ixnorel.sixai.base.BaseActivity;
import com.ixnorel.sixai.base.BaseFragment;
import com.ixnorel.sixai.bean.CutCopyBookBean;
import com.ixnorel.sixai.bean.HomeIndexBean;
import com.ixnorel.sixai.bean.VersionBean;
import com.ixnorel.sixai.constant.Constants;
import com.ixnorel.sixai.fragment.MainPageFragmet;
import com.ixnorel.sixai.fragment.MinePageFragmet;
import com.ixnorel.sixai.http.BaseResponseObserver;
import com.ixnorel.sixai.http.HttpManager;
import com.ixnorel.sixai.interfaces.FragmentCallbackListener;
import com.ixnorel.sixai.interfaces.OnCameraOrAlbumSelectListener;
import com.ixnorel.sixai.interfaces.http.IndexApi;
import com.ixnorel.sixai.presenter.BasePresenter;
import com.ixnorel.sixai.presenterimpl.IndexPresenterImpl;
import com.ixnorel.sixai.presenterimpl.UserPresenterImpl;
import com.ixnorel.sixai.utils.ActivityManagerUtil;
import com.ixnorel.sixai.utils.CosUploadUtils;
import com.ixnorel.sixai.utils.GlideEngine;
import com.ixnorel.sixai.utils.LogUtils;
import com.ixnorel.sixai.utils.PermissionsUtils;
import com.ixnorel.sixai.utils.PhoneUtils;
import com.ixnorel.sixai.utils.ToastUtil;
import com.ixnorel.sixai.utils.UniUtils;
import com.ixnorel.sixai.utils.UpdateUtils;
import com.ixnorel.sixai.view.AlbumOrCameraPopupWindow;
import com.ixnorel.sixai.view.MyProgressDialog;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Implementing BasePresenter lets the presenters built with this deliver results to updateUi by
 * tag; FragmentCallbackListener supplies showPopwindow and getSelcetSchoolPermissions.
 */
public class MainActivity extends BaseActivity implements FragmentCallbackListener, BasePresenter {

    @BindView(R.id.fl_content_main)
    FrameLayout mFlContent;

    @BindView(R.id.tv_main_page_main)
    TextView mTvMainPage;

    @BindView(R.id.tv_mine_page_main)
    TextView mTvMinePage;

    @BindView(R.id.iv_main_page_main)
    ImageView mIvMainPage;

    @BindView(R.id.ll_main_page_main)
    LinearLayout mLlMainPage;

    @BindView(R.id.iv_mine_page_main)
    ImageView mIvMinePage;

    @BindView(R.id.ll_mine_page_main)
    LinearLayout mLlMinePage;

    @BindView(R.id.ll_show_pop_main)
    LinearLayout mLlRoot;

    /**
     * Both tab fragments are created once in initView and reused, so every tab switch re-adds the
     * same instance rather than a fresh one.
     */
    private MainPageFragmet mMainPage;
    private MinePageFragmet mMinePage;
    /**
     * Built in initListeners with onCameraOrAlbumSelectListener; showPopwindow only displays it.
     */
    private AlbumOrCameraPopupWindow ACWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // mMainPage is also read later by cutCopyBook to get the current lesson ids.
        mMainPage = new MainPageFragmet();
        mMinePage = new MinePageFragmet();
        replaceFragment(mMainPage);
        ActivityManagerUtil.getInstance().finishAllActivityExceptOne(MainActivity.class);
        // The version check runs once per MainActivity created, not on every resume; its response
        // comes back through updateUi with tag 20008.
        userPresenterImpl = new UserPresenterImpl(this, this);
        userPresenterImpl.getVersion();
    }

    /**
     * Driven only by the message codes handled in mHandler; UpdateUtils receives that handler in
     * updateUi.
     */
    private MyProgressDialog myProgressDialog;
    private IndexPresenterImpl mIndexPresenter;
    private UserPresenterImpl userPresenterImpl;

    @Override
    protected void initData() {
        myProgressDialog = new MyProgressDialog(this);
        mIndexPresenter = new IndexPresenterImpl(this, this);

        // The no-argument Handler binds to the Looper of the thread running initData. Each code is
        // tested on its own and other what values are ignored; 10101 progress is dropped unless
        // the dialog is already showing, so 10100 must arrive first.
        mHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if (msg.what == 10101) {
                    //更新进度
                    if (myProgressDialog != null && myProgressDialog.isShowing()) {
                        // arg1 carries the progress value passed straight to the dialog.
                        myProgressDialog.setProgress(msg.arg1);
                    }
                }
                if (msg.what == 10100) {
                    //显示进度条
                    if (myProgressDialog != null) {
                        myProgressDialog.show();
                    }
                }
                if (msg.what == 10102) {
                    //隐藏进度条
                    if (myProgressDialog != null) {
                        myProgressDialog.dismiss();
                    }
                }
            }
        };
    }

    @Override
    protected void initListeners() {
        ACWindow = new AlbumOrCameraPopupWindow(this, onCameraOrAlbumSelectListener);
    }

    /**
     * 更换Fragment
     *
     * @param fragment
     */
    private void replaceFragment(BaseFragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        //开启一个事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //向容器中添加或替换Fragment
        transaction.replace(R.id.fl_content_main, fragment);
        // Each call pushes an unnamed entry, so every tab tap, even on the tab already shown, adds
        // another back-stack record.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @OnClick({R.id.ll_main_page_main, R.id.ll_mine_page_main})
    public void onViewClicked(View view) {
        // The two cases mirror each other: the tapped tab gets COLOR_FF487AF8 and its selected
        // icon, the other gets COLOR_FF333333 and its unselected icon.
        switch (view.getId()) {
            case R.id.ll_main_page_main://首页
                mTvMainPage.setTextColor(getResources().getColor(R.color.COLOR_FF487AF8));
                mIvMainPage.setImageResource(R.drawable.ic_home_selected);
                mTvMinePage.setTextColor(getResources().getColor(R.color.COLOR_FF333333));
                mIvMinePage.setImageResource(R.drawable.ic_mine_unselected);
                replaceFragment(mMainPage);
                break;
            case R.id.ll_mine_page_main://我的
                mTvMainPage.setTextColor(getResources().getColor(R.color.COLOR_FF333333));
                mIvMainPage.setImageResource(R.drawable.ic_home_unselected);
                mTvMinePage.setTextColor(getResources().getColor(R.color.COLOR_FF487AF8));
                mIvMinePage.setImageResource(R.drawable.ic_mine_selected);
                replaceFragment(mMinePage);
                break;
        }
    }

    @Override
    public void updateUi(Object dataObject, int tag) {
        // Tag 20008 is the version reply requested in initView. Debug builds return before
        // anything else is checked. A dialog appears only when the server code is strictly greater
        // than the installed one: server 13 against installed 12 shows it, 12 against 12 does not.
        if (tag == 20008) {
            VersionBean versionBean = (VersionBean) dataObject;
            VersionBean.DataBean data = versionBean.getData();
            if (Constants.APP_BUILD_MODE_DEBUG) return;
            if (data == null) return;
            if (data.getCode() <= PhoneUtils.getVersion(this)) return;
            // mHandler lets UpdateUtils show, advance and hide myProgressDialog through codes
            // 10100, 10101 and 10102.
            UpdateUtils updateUtils = new UpdateUtils(this, mHandler);
            updateUtils.showUpdateDialog(data);
        }
    }

    /**
     * 监听返回键
     *
     * @param keyCode 点击键码
     * @param event   按键事件，返回键为KEYCODE_BACK
     * @return 如果处理返回键则返回true
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // mExitTime starts at 0, so the first press always shows the toast and records the time. A
        // press at t+1500 ms after that finishes the activity, while one at t+2500 ms shows the
        // toast again and resets the clock. Both paths return true, consuming the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//2秒内双击返回键，退出程序
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ToastUtil.show("再按一次退出程序");
                mExitTime = System.currentTimeMillis();
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private Handler mHandler;
    private long mExitTime;

    /**
     * Both picker paths end in onActivityResult, with request code 10011 for the camera and 10012
     * for the album.
     */
    private OnCameraOrAlbumSelectListener onCameraOrAlbumSelectListener = new OnCameraOrAlbumSelectListener() {

        @Override
        public void OnSelectCamera() {
            LogUtils.e("选择拍照...");
            startActivityForResult(new Intent(MainActivity.this, ShootPictureActivity.class), 10011);
        }

        @Override
        public void OnSelectAlbum() {
            LogUtils.e("选择相册...");
            // 相册
            EasyPhotos.createAlbum(MainActivity.this, false, true, GlideEngine.getInstance())
                    .setPuzzleMenu(false)
                    .setCleanMenu(false)
                    .start(10012);
        }

        @Override
        public void OnDismiss() {

        }
    };

    @Override
    public void showPopwindow() {
        // The popup opens only after PHOTO_PERMISSION passes and only if it is not already
        // showing, anchored on mLlRoot. A refusal does nothing.
        permissionsUtils.checkPermissions(this, Constants.PHOTO_PERMISSION, new PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissions() {
                if (ACWindow != null && !ACWindow.isShowing()) {
                    ACWindow.showAtLocation(mLlRoot);
                }
            }

            @Override
            public void refusePermissions() {
            }
        });
    }

    @Override
    public void getSelcetSchoolPermissions() {
        // Once REGISTRATION_PERMISSION passes, SelectSchoolActivity gets "in_from" set to "main";
        // a refusal does nothing.
        permissionsUtils.checkPermissions(this, Constants.REGISTRATION_PERMISSION, new PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissions() {
                //选择学校去
                Intent intent = new Intent(MainActivity.this, SelectSchoolActivity.class);
                intent.putExtra("in_from", "main");
                startActivity(intent);
            }

            @Override
            public void refusePermissions() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent stop here, before the dialog is shown or any upload starts.
        if (data == null) return;

        String path = "";
        switch (requestCode) {
            case 10011://拍照返回
                path = data.getStringExtra("path");
                break;
            case 10012://相册返回

                // Only the first selected photo is used, because the album path reads index 0.
                ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");

                Photo photo = photos.get(0);
                path = photo.path;
                break;
        }
        LogUtils.e(path);
        // This dialog is closed either in onFile on upload failure or in cutCopyBook's onSuccess.
        showDialog();
        // cos 上传
        CosUploadUtils cosUploadUtils = new CosUploadUtils("picture");

        File file = new File(path);
        // The object name is "picture_" plus the current milliseconds with a .png suffix, whatever
        // the source format; for example 1700000000000 gives picture_1700000000000.png. A
        // successful upload passes its URL to cutCopyBook.
        cosUploadUtils.uploadFile(file, "picture_" + System.currentTimeMillis() + ".png", null, new CosUploadUtils.CosUploadSuccessListener() {
            @Override
            public void onSuccess(String url) {
                cutCopyBook(url);
            }

            @Override
            public void onFile(File file) {
                ToastUtil.show("上传图片失败");
                dismissDialog();
            }
        });
    }

    /**
     * Posts {"picUrl": url, "type": "3"} with tag 20020. Both values are strings, so type is sent
     * as the string "3". A response without data shows its msg. Otherwise the uni page opens with
     * the current lesson ids, the uploaded URL and the score photo id.
     */
    public void cutCopyBook(String url) {
        Map<String, String> map = new HashMap<>();
        map.put("picUrl", url);
        map.put("type", "3");
        String route = new JSONObject(map).toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
        Observable<CutCopyBookBean> observable = HttpManager.getApiService(IndexApi.class).cutCopyBook(body);
        HttpManager.submitRequest(observable, this, false, new BaseResponseObserver<CutCopyBookBean>(20020) {
            @Override
            public void onSuccess(CutCopyBookBean bookBean, int tag) {
                // Dismissing before the data check closes the dialog on both the error-toast
                // branch and the page-opening branch.
                dismissDialog();
                if (bookBean.getData() == null) {
                    ToastUtil.show(bookBean.getMsg());
                    return;
                }

                // The lesson ids are read from the main page fragment when the reply arrives, not
                // when the photo was picked.
                HomeIndexBean.DataBean.LessonDatasBean lessonDatas = mMainPage.getLessonDatas();
                UniUtils.startUniWhitPage("__UNI__24FD96A",
                        lessonDatas.getCourseId(),
                        lessonDatas.getSectionId(),
                        lessonDatas.getLessonId(), //LessonId
                        "",
                        url,
                        bookBean.getData().getScorePhoto().getId()
                );
            }
        });
    }
}
