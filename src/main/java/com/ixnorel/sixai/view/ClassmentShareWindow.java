/*
 * Popup that shows a class card (user name, grade and class, member count, school, QR code) and
 * shares it as an image. setData fills the card, and the two share rows draw mLlInfo into a bitmap
 * with loadBitmapFromView. That bitmap is sent through ShareAction to SHARE_MEDIA.WEIXIN_CIRCLE or
 * SHARE_MEDIA.WEIXIN. The share listener built in setListeners closes the popup whether sharing
 * succeeds, fails or is cancelled.
 */
package com.ixnorel.sixai.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixnorel.sixai.R;
import com.ixnorel.sixai.base.BaseActivity;
import com.ixnorel.sixai.base.BasePopupWindow;
import com.ixnorel.sixai.bean.StudentListBean;
import com.ixnorel.sixai.utils.ImageViewUtils;
import com.ixnorel.sixai.utils.LogUtils;
import com.ixnorel.sixai.utils.UserDataUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ClassmentShareWindow extends BasePopupWindow {

    BaseActivity activity;
    private UMShareListener mUmShareListener;
    public ClassmentShareWindow(BaseActivity activity) {
        super(activity);
        this.activity=activity;
    }
    //是否添加蒙层，重写此方法，设置蒙层开启或者关闭
    @Override
    public boolean isNeedBackgroundHalfTransition() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_window_classment_share;
    }

    @BindView(R.id.tv_name_classment_share)
    TextView mTvName;
    @BindView(R.id.tv_grade_classment_share)
    TextView mTvGrade;
    @BindView(R.id.tv_class_num_classment_share)
    TextView mTvClassNum;
    @BindView(R.id.tv_school_classment_share)
    TextView mTvSchool;
    @BindView(R.id.iv_qrcode_classment_share)
    ImageView mIvQrcode;
    @BindView(R.id.ll_info_classment_share)
    LinearLayout mLlInfo;
    @BindView(R.id.ll_circle_classment_share)
    LinearLayout mLlCircle;
    @BindView(R.id.ll_friend_classment_share)
    LinearLayout mLlFriend;
    @BindView(R.id.tv_cancel_classment_share)
    TextView mTvCancel;

    @Override
    protected void initViews(View contentView) {
        mTvName = contentView.findViewById(R.id.tv_name_classment_share);
        mTvGrade = contentView.findViewById(R.id.tv_grade_classment_share);
        mTvClassNum = contentView.findViewById(R.id.tv_class_num_classment_share);
        mTvSchool = contentView.findViewById(R.id.tv_school_classment_share);
        mIvQrcode = contentView.findViewById(R.id.iv_qrcode_classment_share);
        mLlInfo = contentView.findViewById(R.id.ll_info_classment_share);
        mLlCircle = contentView.findViewById(R.id.ll_circle_classment_share);
        mLlFriend = contentView.findViewById(R.id.ll_friend_classment_share);
        mTvCancel = contentView.findViewById(R.id.tv_cancel_classment_share);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListeners() {
        mLlCircle.setOnClickListener(this);
        mLlFriend.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        // Created here rather than in the constructor, so it exists only once setListeners has
        // run. Each share click passes it to ShareAction.
        mUmShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            /**
             * 分享成功的回调
             */
            @Override
            public void onResult(SHARE_MEDIA platform) {
                LogUtils.i("UMShareListener : onResult  分享成功");
                dismiss();
            }

            /**
             * 分享失败的回调
             */
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                LogUtils.i("UMShareListener : onError  " + t.toString());
                dismiss();
            }

            /**
             * 分享取消的回调
             */
            @Override
            public void onCancel(SHARE_MEDIA platform) {
                LogUtils.i("UMShareListener : onCancel 分享取消");
                dismiss();
            }
        };
    }

    /**
     * Needs a saved login: the name comes from UserDataUtils.getUserData(), which returns null
     * when no user data is stored.
     */
    public void setData(StudentListBean.DataBean content) {
        mTvName.setText(UserDataUtils.getUserData().getUserName());
        mTvGrade.setText(content.getGradeName()+content.getClassroomName());
        // The count shown is one less than the list size; five entries in getDatas() show "4名成员".
        mTvClassNum.setText((content.getDatas().size()-1)+"名成员");
        mTvSchool.setText("【"+content.getSchoolName() + "】");
        ImageViewUtils.displayImage(activity,content.getQrcode(),mIvQrcode);
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first, then the view id picks a share target or closes
        // the popup.
        super.onClick(view);

        switch (view.getId()){
            case R.id.ll_circle_classment_share:
                // The card is captured at click time, so it shows whatever setData last put on
                // screen. The launcher icon is attached as the thumbnail.
                UMImage image = new UMImage(activity, loadBitmapFromView(mLlInfo));
                image.setThumb(new UMImage(activity, R.mipmap.ic_launcher_round));
                new ShareAction(activity).withMedia(image)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                        .setCallback(mUmShareListener)//回调监听器
                        .share();
                break;
            case R.id.ll_friend_classment_share:
                UMImage umImage = new UMImage(activity, loadBitmapFromView(mLlInfo));
                // SCALE compression is set only for this share; the SHARE_MEDIA.WEIXIN_CIRCLE
                // branch leaves the default style.
                umImage.compressStyle = UMImage.CompressStyle.SCALE;
                new ShareAction(activity)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(umImage)
                        .withText("11")
                        .setCallback(mUmShareListener)
                        .share();
                break;
            case R.id.tv_cancel_classment_share:
                dismiss();
                break;
        }
    }

    //View转Bitmap
    private Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }
        Bitmap screenshot;
        // RGB_565 uses 2 bytes per pixel and has no alpha, so any transparent areas of the card
        // come out opaque.
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.RGB_565);
        Canvas c = new Canvas(screenshot);
        // Shifting the canvas by the negative scroll offset places the scrolled-to content at the
        // bitmap's origin; for example, a scrollY of 40 moves drawing up by 40 pixels.
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);
        return screenshot;
    }
}
