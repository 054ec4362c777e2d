/*
 * Scans a classroom QR code, either from the camera or from a picture picked in the photo album,
 * and uses it to join that classroom. Both sources feed parseResult, which accepts only text with
 * the expected prefix, reads the JSON after the '?' into mClassResultBean and asks the presenter
 * for the classroom list. The presenter answers through updateUi. A tag 20013 result fills and
 * shows the confirm popup, whose join button calls personalClassroomEnter. A tag 20014 result
 * copies the scanned school, grade and class into the stored user data and opens MainActivity.
 * mClassResultBean is state shared by both steps, so a successful parse must set it before either
 * callback arrives.
 */
package com.ixnorel.sixai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.zxing.Result;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.king.zxing.CameraScan;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.analyze.MultiFormatAnalyzer;
import com.king.zxing.util.CodeUtils;
import com.ixnorel.sixai.R;
import com.ixnorel.sixai.bean.ClassResultBean;
import com.ixnorel.sixai.bean.PersonalClassroomListBean;
import com.ixnorel.sixai.bean.SmsLoginBean;
import com.ixnorel.sixai.presenter.BasePresenter;
import com.ixnorel.sixai.presenterimpl.IndexPresenterImpl;
import com.ixnorel.sixai.utils.GlideEngine;
import com.ixnorel.sixai.utils.ToastUtil;
import com.ixnorel.sixai.utils.UserDataUtils;
import com.ixnorel.sixai.view.ConfirmJoinPopwindow;

import java.util.ArrayList;

public class QRCodeActivity extends CaptureActivity implements BasePresenter, View.OnClickListener {

    /**
     * Request codes checked in onActivityResult; only REQUEST_CODE_PHOTO is started here, from the
     * album button.
     */
    public static final int REQUEST_CODE_SCAN = 0X01;
    public static final int REQUEST_CODE_PHOTO = 0X02;


    private ConstraintLayout mClRoot;
    private ConfirmJoinPopwindow mConfirmJoinPopwindow;
    private IndexPresenterImpl mIndexPresenter;
    /**
     * Set by a successful parseResult and read by the join listener and by both updateUi branches.
     */
    private ClassResultBean mClassResultBean;


    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code;
    }

    @Override
    protected void initView() {
        super.initView();

        mClRoot = findViewById(R.id.cl_root_qr_code);

        ImageView ivBack = findViewById(R.id.iv_back_scan);
        ImageView ivPhomeAlbum = findViewById(R.id.iv_photo_album_scan);

        ivBack.setOnClickListener(this);
        ivPhomeAlbum.setOnClickListener(this);

        // initData registers its join listener on this popup, so the popup has to exist before
        // initData runs.
        mConfirmJoinPopwindow = new ConfirmJoinPopwindow(this);
    }

    @Override
    public void initCameraScan() {
        super.initCameraScan();
        // 初始化解码配置
        DecodeConfig decodeConfig = new DecodeConfig();
        decodeConfig.setHints(DecodeFormatManager.QR_CODE_HINTS)//只识别二维码
                .setFullAreaScan(false)//设置是否全区域识别
                .setAreaRectRatio(0.8f)//设置识别区域比例
                .setAreaRectVerticalOffset(0)//设置识别区域垂直方向偏移量
                .setAreaRectHorizontalOffset(0);//设置识别区域水平方向偏移量
        getCameraScan().setVibrate(true)
                .setNeedAutoZoom(true)//自动缩放
        // 设置分析器
                .setAnalyzer(new MultiFormatAnalyzer(decodeConfig));
    }

    @Override
    protected void initData() {
        super.initData();
        // The activity serves as both the context and the BasePresenter callback, so presenter
        // results come back through updateUi.
        mIndexPresenter = new IndexPresenterImpl(this, this);
        // The schoolId that the popup passes is not used here; the join request takes the school,
        // grade and classroom ids from the scanned code instead.
        mConfirmJoinPopwindow.setOnJoinClassListener(new ConfirmJoinPopwindow.OnJoinClassListener() {
            @Override
            public void onJoinClassListener(String schoolId) {
                mIndexPresenter.personalClassroomEnter(
                        mClassResultBean.getSchoolId(),
                        mClassResultBean.getGradeId(),
                        mClassResultBean.getClassroomId());
                mConfirmJoinPopwindow.dismiss();
            }
        });
    }


    @Override
    public boolean onScanResultCallback(Result result) {
        // Every decoded camera result goes to parseResult, which either starts the classroom-list
        // lookup or shows an error and finishes the activity.
        String text = result.getText();
        parseResult(text);
        return true;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_scan:
                finish();
                break;
            case R.id.iv_photo_album_scan:
                // 从相册中选择
                EasyPhotos.createAlbum(this, false, true,
                        GlideEngine.getInstance())
                        .setPuzzleMenu(false)
                        .setCleanMenu(false)
                        .start(REQUEST_CODE_PHOTO);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or scan, or one that returns no data, is ignored and leaves the scanner
        // open.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (data == null) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_SCAN:
                String result = CameraScan.parseScanResult(data);
                ToastUtil.show(result);
                break;
            case REQUEST_CODE_PHOTO:
                // The picked photos come back as a list under EasyPhotos' result key. Only the
                // first photo's file is decoded, and whatever CodeUtils returns goes to
                // parseResult, which rejects null.
                ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                Photo photo = photos.get(0);
                String parseCode = CodeUtils.parseCode(photo.path);
                parseResult(parseCode);
                break;
        }
    }


    /**
     * 解析二维码
     *
     * @param text
     */
    private void parseResult(String text) {
        // Text that is null or does not start with the expected prefix gets an error toast and
        // closes the activity.
        if (text != null && text.startsWith("https://classroom.example/redirect.html?")) {

            // The text between the first '?' and any second '?' is read as JSON. For example,
            // "prefix?{...}" gives "{...}".
            // Nothing after the '?', or text that is not JSON, is a wrong code as well.
            try {
                String subText = text.split("\\?")[1];

                Gson gson = new Gson();
                mClassResultBean = gson.fromJson(subText, ClassResultBean.class);
            } catch (ArrayIndexOutOfBoundsException | JsonSyntaxException e) {
                ToastUtil.show("当前二维码有误，请确认");
                finish();
                return;
            }

            // The lookup sends the scanned school name and school address along with the grade and
            // classroom ids.
            mIndexPresenter.getPersonalClassroomList(mClassResultBean.getSchoolName(),
                    mClassResultBean.getSchoolAddress(),mClassResultBean.getGradeId(),mClassResultBean.getClassroomId());
        } else {
            ToastUtil.show("当前二维码有误，请确认");
            finish();
        }
    }


    @Override
    public void updateUi(Object dataObject, int tag) {
        switch (tag) {
            case 20013:
                //班级列表获取成功
                PersonalClassroomListBean classroomListBean = (PersonalClassroomListBean) dataObject;
                PersonalClassroomListBean.DataBean data = classroomListBean.getData();
                //手动赋值
                data.setSchoolName(mClassResultBean.getSchoolName());
                // The school name from the returned data is replaced with the scanned one. The
                // address is built from province, area and city joined by single spaces, so "P",
                // "A" and "C" give "P A C".
                data.setSchoolAddress(mClassResultBean.getSchoolProvince()
                        + " " + mClassResultBean.getSchoolArea()
                        + " " + mClassResultBean.getSchoolCity());
                data.setGradeName(mClassResultBean.getGradeName());
                data.setClassName(mClassResultBean.getClassroomName());

                // The popup is shown over the root layout; its join button runs the listener that
                // initData set.
                mConfirmJoinPopwindow.setData(data);
                mConfirmJoinPopwindow.showAtLocation(mClRoot);
                break;
            case 20014:
                //加入班级成功 同步信息到本地
                SmsLoginBean.DataBean.UserInfoBean userData = UserDataUtils.getUserData();
                // The stored user record is updated in place with the scanned ids and names and
                // then saved. After that the user is sent to MainActivity and this scanner is
                // closed.
                userData.setSchoolId(mClassResultBean.getSchoolId());
                userData.setGradeId(mClassResultBean.getGradeId());
                userData.setClassId(mClassResultBean.getClassroomId());
                userData.setSchoolName(mClassResultBean.getSchoolName());
                userData.setGradeName(mClassResultBean.getGradeName());
                userData.setClassName(mClassResultBean.getClassroomName());

                UserDataUtils.saveUserData(userData);
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }
}
