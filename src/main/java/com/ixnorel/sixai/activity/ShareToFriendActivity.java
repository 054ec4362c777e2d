/*
 * Sheet that shares one fixed picture to WeChat Moments or to a WeChat chat through the Umeng
 * share SDK, or closes. initData decodes the picture from resources once, and initListeners builds
 * one listener that only logs the outcome. The click handler relies on both fields being set, and
 * both share paths reuse them.
 */
package com.ixnorel.sixai.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnorel.sixai.R;
import com.ixnorel.sixai.base.BaseActivity;
import com.ixnorel.sixai.utils.LogUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareToFriendActivity extends BaseActivity {


    @BindView(R.id.ll_circle_share)
    LinearLayout mLlCircle;
    @BindView(R.id.ll_friend_share)
    LinearLayout mLlFriend;
    @BindView(R.id.tv_cancel_share)
    TextView mTvCancel;
    /**
     * Picture decoded once in initData and wrapped in a new UMImage on every share tap.
     */
    private Bitmap mShareImg;
    private UMShareListener mUmShareListener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_to_friend;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        mShareImg = BitmapFactory.decodeResource(getResources(), R.drawable.ic_share_friend_bg,null);
    }

    @Override
    protected void initListeners() {
        // The callbacks only write to the log: success, cancel, and the error's toString. onStart
        // does nothing, and no outcome is shown to the user.
        mUmShareListener = new UMShareListener() {

            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                LogUtils.i("UMShareListener : onResult  "+"分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                LogUtils.i("UMShareListener : onError  "+throwable.toString());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                LogUtils.i("UMShareListener : onCancel "+"分享取消");
            }
        };
    }

    @OnClick({R.id.ll_circle_share, R.id.ll_friend_share, R.id.tv_cancel_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_circle_share:
                // The Moments share sends the full picture with the round launcher icon attached
                // as its thumbnail.
                UMImage img1 = new UMImage(this, mShareImg);
                UMImage thumb = new UMImage(this,R.mipmap.ic_launcher_round);
                img1.setThumb(thumb);
                new ShareAction(this).withMedia(img1).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(mUmShareListener).share();

                break;
            case R.id.ll_friend_share:
                UMImage img = new UMImage(this, mShareImg);
                // The chat share uses SCALE compression, attaches the text "11" and sets no
                // thumbnail.
                img.compressStyle=UMImage.CompressStyle.SCALE;
                new ShareAction(this)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(img)
                        .withText("11")
                        .setCallback(mUmShareListener).share();
                break;
            case R.id.tv_cancel_share:
                // Cancel closes the sheet without sharing anything.
                finish();
                break;
        }
    }
}
