/*
 * Shows and edits the signed-in user's profile: avatar, name, gender, school and class. The views
 * are first filled from the login data stored on the device, then the presenter's getPersonalData
 * and getUserInfo responses arrive through updateUi and refill them by tag. Name and gender edits
 * change the screen only (gender is also written to stored user data) until the save button sends
 * them with editUserInfo. A new avatar, picked by camera or album, returns in onActivityResult, is
 * uploaded and saved at once. mPersonalData, set by tag 10006, supplies the school and class
 * values the join-class popup uses.
 */
package com.ixnorel.sixai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.ixnorel.sixai.R;
import com.ixnorel.sixai.base.BaseActivity;
import com.ixnorel.sixai.bean.PersonalClassroomListBean;
import com.ixnorel.sixai.bean.PersonalDataBean;
import com.ixnorel.sixai.bean.SmsLoginBean;
import com.ixnorel.sixai.bean.UserInfoBean;
import com.ixnorel.sixai.constant.Constants;
import com.ixnorel.sixai.interfaces.OnCameraOrAlbumSelectListener;
import com.ixnorel.sixai.presenter.BasePresenter;
import com.ixnorel.sixai.presenterimpl.IndexPresenterImpl;
import com.ixnorel.sixai.presenterimpl.UserPresenterImpl;
import com.ixnorel.sixai.utils.CosUploadUtils;
import com.ixnorel.sixai.utils.GlideEngine;
import com.ixnorel.sixai.utils.ImageViewUtils;
import com.ixnorel.sixai.utils.KeyboardUtils;
import com.ixnorel.sixai.utils.LogUtils;
import com.ixnorel.sixai.utils.PermissionsUtils;
import com.ixnorel.sixai.utils.ToastUtil;
import com.ixnorel.sixai.utils.UserDataUtils;
import com.ixnorel.sixai.view.AlbumOrCameraPopupWindow;
import com.ixnorel.sixai.view.ConfirmJoinPopwindow;
import com.ixnorel.sixai.view.CustomImageView;
import com.ixnorel.sixai.view.EditNameDialog;
import com.ixnorel.sixai.view.SexPickerDialog;

import java.io.File;
import java.util.ArrayList;

public class PersonalInfoActivity extends BaseActivity implements BasePresenter {

    @BindView(R.id.iv_avatar_personal_info)
    CustomImageView mIvAvatar;
    @BindView(R.id.tv_name_personal_info)
    TextView mTvName;
    @BindView(R.id.tv_gender_personal_info)
    TextView mTvGender;
    @BindView(R.id.tv_school_personal_info)
    TextView mTvSchool;
    @BindView(R.id.tv_class_personal_info)
    TextView mTvClass;
    @BindView(R.id.ll_name_personal_info)
    LinearLayout mLlName;
    @BindView(R.id.ll_gender_personal_info)
    LinearLayout mLlGender;
    @BindView(R.id.ll_school_personal_info)
    LinearLayout mLlSchool;
    @BindView(R.id.ll_class_personal_info)
    LinearLayout mLlClass;
    @BindView(R.id.tv_save_personal_info)
    TextView mTvSave;

    private EditNameDialog mEditNameDialog;
    private ConfirmJoinPopwindow mConfirmJoinPopwindow;

    /**
     * Popup that offers camera or album; the choice is handled by onCameraOrAlbumSelectListener
     * below.
     */
    private AlbumOrCameraPopupWindow ACWindow;
    private UserPresenterImpl mUserPresenter;
    IndexPresenterImpl indexPresenter;
    /**
     * Null until tag 10004 arrives; the name dialog writes into it only once it is set.
     */
    private UserInfoBean.DataBean mUserData;
    /**
     * Set by tag 10006; both the join-class listener and tag 20013 read its fields.
     */
    private PersonalDataBean.DataBean mPersonalData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initView() {
        initTitleBar("编辑资料");
        mEditNameDialog = new EditNameDialog(this);
        ACWindow = new AlbumOrCameraPopupWindow(this, onCameraOrAlbumSelectListener);
        // Filling from stored login data means the screen shows values before any network response
        // comes back.
        SmsLoginBean.DataBean.UserInfoBean userData = UserDataUtils.getUserData();
        ImageViewUtils.displayRoundedImage(this, userData.getUserPic(), mIvAvatar, R.drawable.ic_def_avatar_4);
        mTvName.setText(userData.getUserName());
        mTvGender.setText(userData.getGender());
        mTvSchool.setText(userData.getSchoolName());
        mTvClass.setText(userData.getClassName());

        mConfirmJoinPopwindow = new ConfirmJoinPopwindow(this);

    }

    @Override
    protected void initData() {
        // The presenter reports back through updateUi on this activity. The two requests fill
        // different views, so they may complete in either order.
        mUserPresenter = new UserPresenterImpl(this, this);
        mUserPresenter.getPersonalData();
        mUserPresenter.getUserInfo();
        indexPresenter = new IndexPresenterImpl(this, this);
        // The listener ignores its schoolId argument and sends the three ids from mPersonalData,
        // so it needs tag 10006 to have been handled first.
        mConfirmJoinPopwindow.setOnJoinClassListener(new ConfirmJoinPopwindow.OnJoinClassListener() {
            @Override
            public void onJoinClassListener(String schoolId) {
                indexPresenter.personalClassroomEnter(mPersonalData.getSchoolId(), mPersonalData.getGradeId(), mPersonalData.getClassroomId());
                mConfirmJoinPopwindow.dismiss();
            }
        });
    }

    @Override
    protected void initListeners() {
        // A confirmed name only changes the label and mUserData; nothing reaches the server until
        // save or an avatar upload.
        mEditNameDialog.setOnConfimEditNameListener(new EditNameDialog.OnConfimEditNameListener() {
            @Override
            public void onConfimEditNameListener(String editName) {
                mTvName.setText(editName);
                KeyboardUtils.hideSoftInput(PersonalInfoActivity.this);
                if (mUserData != null)
                    mUserData.setUserName(editName);
            }
        });
    }

    @Override
    public void updateUi(Object dataObject, int tag) {
        switch (tag) {
            case 10004: //获取个人信息
                UserInfoBean userInfoBean = (UserInfoBean) dataObject;
                mUserData = userInfoBean.getData();
                mTvName.setText(mUserData.getUserName());
                mTvGender.setText(mUserData.getSex());
                ImageViewUtils.displayRoundedImage(this, mUserData.getUserPic(), mIvAvatar, R.drawable.ic_def_avatar_4);
                break;
            case 10005:
                ToastUtil.show("信息修改成功");
                break;
            case 10006: //获取个人资料
                PersonalDataBean personalDataBean = (PersonalDataBean) dataObject;
                mPersonalData = personalDataBean.getData();
                mTvSchool.setText(mPersonalData.getSchoolName());
                // Grade and class names are joined with no separator, e.g. "三年级" and "2班" show as
                // "三年级2班".
                mTvClass.setText(mPersonalData.getGradeName() + mPersonalData.getClassroomName());
                break;
            // The returned class entry is completed with school, address, grade and class names
            // from mPersonalData before the confirm popup shows it, anchored to the save button.
            case 20013: //获取个人班级列表
                PersonalClassroomListBean classroomListBean = (PersonalClassroomListBean) dataObject;
                PersonalClassroomListBean.DataBean data = classroomListBean.getData();
                data.setSchoolName(mPersonalData.getSchoolName());
                data.setSchoolAddress(mPersonalData.getAddress());
                data.setGradeName(mPersonalData.getGradeName());
                data.setClassName(mPersonalData.getClassroomName());
                mConfirmJoinPopwindow.setData(data);
                mConfirmJoinPopwindow.showAtLocation(mTvSave);
                break;
        }
    }

    @OnClick({R.id.iv_avatar_personal_info, R.id.ll_name_personal_info, R.id.ll_gender_personal_info, R.id.ll_school_personal_info, R.id.ll_class_personal_info, R.id.tv_save_personal_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar_personal_info:
                // The avatar popup opens only after the photo permission is granted, and only if
                // it is not already showing; a refusal does nothing.
                permissionsUtils.checkPermissions(this, Constants.PHOTO_PERMISSION, new PermissionsUtils.IPermissionsResult() {
                    @Override
                    public void passPermissions() {
                        if (ACWindow!=null&&!ACWindow.isShowing()) {
                            ACWindow.showAtLocation(mTvSave);
                        }
                    }

                    @Override
                    public void refusePermissions() {

                    }
                });

                break;
            case R.id.ll_name_personal_info:
                mEditNameDialog.show();
                break;
            case R.id.ll_gender_personal_info:
                // The picked index plus one is stored as the sex code in local user data, e.g.
                // index 0 becomes "1" and index 1 becomes "2".
                SexPickerDialog sexPickerDialog = new SexPickerDialog(this, new SexPickerDialog.OnItemPickListener() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        mTvGender.setText(item);
                        SmsLoginBean.DataBean.UserInfoBean userData = UserDataUtils.getUserData();
                        userData.setSex((index+1)+"");
                        UserDataUtils.saveUserData(userData);
                    }
                });
                sexPickerDialog.show();
                break;
            case R.id.ll_school_personal_info:
            case R.id.ll_class_personal_info:
                // The school and class rows share one path: once the registration permission is
                // granted, both open SelectSchoolActivity with the "in_from" marker.
                permissionsUtils.checkPermissions(this, Constants.REGISTRATION_PERMISSION, new PermissionsUtils.IPermissionsResult() {
                    @Override
                    public void passPermissions() {
                        Intent intent = new Intent(PersonalInfoActivity.this, SelectSchoolActivity.class);
                        intent.putExtra("in_from", "persional");
                        startActivity(intent);
                    }
                    @Override
                    public void refusePermissions() {

                    }
                });
                break;
            case R.id.tv_save_personal_info:
                // On save, gender text "男" maps to 1 and any other text, including empty, maps to
                // 2. The avatar URL comes from stored user data, which a finished upload updates.
                String userName = mTvName.getText().toString();
                int sex = mTvGender.getText().toString().equals("男")?1:2;
                String avatar = UserDataUtils.getUserData().getUserPic();
                mUserPresenter.editUserInfo(userName,sex+"",avatar);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A null intent returns early, so a cancelled pick or shot uploads nothing.
        super.onActivityResult(requestCode, resultCode, data);
        if(data==null)
            return;
        String path = "";
        // Request code 10011 is the camera screen, which returns a "path" extra; 10012 is the
        // EasyPhotos album, whose first returned photo is used.
        if (requestCode==10011){
            path = data.getStringExtra("path");
        }else if(requestCode==10012){
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            path = resultPhotos.get(0).path;
        }
        LogUtils.e(path);
        // The current time in milliseconds goes into the upload name, so repeated uploads get
        // different names.
        CosUploadUtils cosUploadUtils = new CosUploadUtils("avatar");
        cosUploadUtils.uploadFile(new File(path), "avatar_" + System.currentTimeMillis() + ".png",null,
                new CosUploadUtils.CosUploadListener() {
                    @Override
                    public void onSuccess(String url) {
                        // The new URL is saved to stored user data first, so a later save button
                        // press sends it as the avatar.
                        SmsLoginBean.DataBean.UserInfoBean userData = UserDataUtils.getUserData();
                        userData.setUserPic(url);
                        UserDataUtils.saveUserData(userData);
                        // The image load and the request touch views, so they are posted with
                        // runOnUiThread from the upload callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ImageViewUtils.displayRoundedImage(PersonalInfoActivity.this, url, mIvAvatar, R.drawable.ic_def_avatar_4);
                                // This uses the same gender mapping as the save button, but with
                                // the name and gender text trimmed.
                                mUserPresenter.editUserInfo(mTvName.getText().toString().trim(),mTvGender.getText().toString().trim().equals("男")?"1":"2",url);

                            }
                        });
                    }

                    @Override
                    public void onFile(File file) {
                    }
                });
    }

    /**
     * 相机或相册选择回调
     */
    private OnCameraOrAlbumSelectListener onCameraOrAlbumSelectListener = new OnCameraOrAlbumSelectListener() {
        @Override
        public void OnSelectCamera() {
            LogUtils.e("选择拍照...");
            Intent intent = new Intent(PersonalInfoActivity.this, ShootPictureActivity.class);
            intent.putExtra("in_boolean",true);
            // The result returns with request code 10011 and a "path" extra, which
            // onActivityResult reads.
            startActivityForResult(intent,10011);
        }

        @Override
        public void OnSelectAlbum() {
            LogUtils.e("选择相册...");
            // The album result returns with request code 10012 under the "keyOfEasyPhotosResult"
            // key.
            EasyPhotos.createAlbum(PersonalInfoActivity.this,false,true, GlideEngine.getInstance())
                    .setPuzzleMenu(false)
                    .setCleanMenu(false)
                    .start(10012);
        }

        @Override
        public void OnDismiss() {

        }
    };
}
