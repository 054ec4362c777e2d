/*
 * Shows one homework post (the author's avatar, name, time, text and a grid of pictures) and lets
 * other users take up the same challenge. initView reads the post type and id from the intent,
 * initData asks the presenter for the detail, and updateUi fills the views and builds
 * mChallengeData. Both the challenge click and cutCopyBook read mChallengeData. A camera or album
 * choice returns through onActivityResult with a picture path. That file is uploaded, cutCopyBook
 * sends its URL to the server, and a successful reply launches the uni app on the challenge page
 * with the picture.
 */
package com.ixnorel.sixai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.ixnorel.sixai.R;
import com.ixnorel.sixai.base.BaseActivity;
import com.ixnorel.sixai.bean.ChallengeData;
import com.ixnorel.sixai.bean.CutCopyBookBean;
import com.ixnorel.sixai.bean.DynamicsDetailBean;
import com.ixnorel.sixai.http.BaseResponseObserver;
import com.ixnorel.sixai.http.HttpManager;
import com.ixnorel.sixai.interfaces.OnCameraOrAlbumSelectListener;
import com.ixnorel.sixai.interfaces.http.IndexApi;
import com.ixnorel.sixai.presenter.BasePresenter;
import com.ixnorel.sixai.presenterimpl.IndexPresenterImpl;
import com.ixnorel.sixai.utils.CosUploadUtils;
import com.ixnorel.sixai.utils.GlideEngine;
import com.ixnorel.sixai.utils.ImageViewUtils;
import com.ixnorel.sixai.utils.LogUtils;
import com.ixnorel.sixai.utils.ToastUtil;
import com.ixnorel.sixai.utils.UniUtils;
import com.ixnorel.sixai.utils.UserDataUtils;
import com.ixnorel.sixai.view.AlbumOrCameraPopupWindow;
import com.ixnorel.sixai.view.FriendsCircleImageLayout;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class DynamicsDetailActivity extends BaseActivity implements BasePresenter {
    @BindView(R.id.iv_avatar_dda)
    ImageView mIvAvatar;
    @BindView(R.id.tv_name_dda)
    TextView mTvName;
    @BindView(R.id.tv_time_dda)
    TextView mTvTime;
    @BindView(R.id.tv_challenge_dda)
    TextView mTvChallenge;
    @BindView(R.id.tv_text_dda)
    TextView mTvText;
    @BindView(R.id.fcil_image_dda)
    FriendsCircleImageLayout mFcilImage;

    /**
     * Set only in updateUi from the detail response.
     */
    private ChallengeData mChallengeData;
    /**
     * Popup offering camera or album; the choice arrives at onCameraOrAlbumSelectListener.
     */
    private AlbumOrCameraPopupWindow ACWindow;
    private IndexPresenterImpl mIndexPresenter;
    /**
     * Both intent extras are passed unchanged to the detail request.
     */
    private String mType;
    private String mHomeWorkId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamics_detail;
    }

    @Override
    protected void initView() {
        initTitleBar("动态详情");

        mType = getIntent().getStringExtra("in_string_1");
        mHomeWorkId = getIntent().getStringExtra("in_string_2");

        ACWindow = new AlbumOrCameraPopupWindow(this, onCameraOrAlbumSelectListener);
    }

    @Override
    protected void initData() {
        mIndexPresenter = new IndexPresenterImpl(this, this);
        mIndexPresenter.getHomeworkDetial(mType, mHomeWorkId);
    }

    @Override
    protected void initListeners() {
        mFcilImage.setOnItemImageClickListener(new FriendsCircleImageLayout.OnItemImageClickListener() {
            @Override
            public void onItemImageClick(String url, int position, ArrayList<String> urls) {
                //图片预览
                ImagePreview.getInstance()
                        .setContext(DynamicsDetailActivity.this)
                        .setIndex(position)
                        .setImageList(urls)
                        .setShowCloseButton(true)
                        .setShowDownButton(false)
                        .start();
            }
        });
    }

    @OnClick(R.id.tv_challenge_dda)
    public void onViewClicked() {
        //uni
        UniUtils.startUni("__UNI__24FD96A", mChallengeData.getCourseId(), mChallengeData.getSectionId(),
                mChallengeData.getLessonId(), mChallengeData.getChallengeId());
    }

    @Override
    public void updateUi(Object dataObject, int tag) {
        switch (tag) {
            case 20021:
                DynamicsDetailBean detailBean = (DynamicsDetailBean) dataObject;
                DynamicsDetailBean.DataBean data = detailBean.getData();
                // The post type and homeworkData ids are packed into one object used by both uni
                // launches.
                mChallengeData = new ChallengeData(data.getType(), data.getHomeworkData().getHomeworkId(), data.getHomeworkData().getCourseId(),
                        data.getHomeworkData().getSectionId(), data.getHomeworkData().getLessonId());
                mTvName.setText(data.getUser().getUserName());
                mTvText.setText(data.getTitle());
                mTvTime.setText(data.getHomeworkData().getCreatedAt());
                // Posts by the current user hide the challenge button but keep its space, since
                // INVISIBLE still takes layout room.
                if(data.getUser().getUid().equals(UserDataUtils.getUserId())){
                    mTvChallenge.setVisibility(View.INVISIBLE);
                }else {
                    mTvChallenge.setVisibility(View.VISIBLE);
                }
                mFcilImage.setImageUrls(data.getHomeworkData().getPictures());
                ImageViewUtils.displayRoundedImage(this, data.getUser().getUserPic(), mIvAvatar, R.drawable.ic_def_avatar_4);
                break;
        }
    }

    /**
     * The request codes used here, 10011 and 10012, must match the cases in onActivityResult.
     */
    private OnCameraOrAlbumSelectListener onCameraOrAlbumSelectListener = new OnCameraOrAlbumSelectListener() {
        @Override
        public void OnSelectCamera() {
            LogUtils.e("选择拍照...");
            // onActivityResult reads the picture's file path from the "path" extra of this
            // screen's result.
            startActivityForResult(new Intent(DynamicsDetailActivity.this, ShootPictureActivity.class), 10011);
        }

        @Override
        public void OnSelectAlbum() {
            LogUtils.e("选择相册...");
            // The album result comes back under EasyPhotos' result key; onActivityResult uses only
            // the first photo.
            EasyPhotos.createAlbum(DynamicsDetailActivity.this, false, true, GlideEngine.getInstance())
                    .setPuzzleMenu(false)
                    .setCleanMenu(false)
                    .start(10012);
        }

        @Override
        public void OnDismiss() {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When no result intent comes back, for example if the user backs out, nothing is
        // uploaded.
        if (data == null) {
            return;
        }
        String path = "";
        switch (requestCode) {
            case 10011:
                path = data.getStringExtra("path");
                break;
            case 10012:
                //拿到选中的图片
                List<Photo> photoList = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                Photo photo = photoList.get(0);
                path = photo.path;
                break;
        }
        LogUtils.e(path);
        // The dialog stays up through the upload and the cut request; it is dismissed on upload
        // failure or when cutCopyBook gets a reply.
        showDialog();
        CosUploadUtils cosUploadUtils = new CosUploadUtils("picture");
        File file = new File(path);
        // The remote name uses the current millisecond time; if currentTimeMillis returned 123,
        // the name would be picture_123.png.
        cosUploadUtils.uploadFile(file, "picture_" + System.currentTimeMillis() + ".png", null, new CosUploadUtils.CosUploadSuccessListener() {
            @Override
            public void onSuccess(String url) {
                // The uploaded URL goes straight into the cut request, and the dialog stays open
                // until that request replies.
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
     * Posts the picture URL with type "3" under observer tag 20020. A reply without data shows the
     * server message and launches nothing. Otherwise the uni app opens with the challenge ids, the
     * URL and the returned score photo id.
     */
    public void cutCopyBook(String url) {
        Map<String, String> map = new HashMap<>();
        map.put("picUrl", url);
        map.put("type", "3");
        // The map becomes a flat JSON object such as {"picUrl":"…","type":"3"}.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map).toString());
        Observable<CutCopyBookBean> observable = HttpManager.getApiService(IndexApi.class).cutCopyBook(requestBody);
        HttpManager.submitRequest(observable, this, false, new BaseResponseObserver<CutCopyBookBean>(20020) {
            @Override
            public void onSuccess(CutCopyBookBean response, int tag) {
                // Dismissed before the result is checked, so both branches close it.
                dismissDialog();
                if (response.getData() == null) {
                    ToastUtil.show(response.getMsg());
                    return;
                }
                UniUtils.startUniWhitPage("__UNI__24FD96A", mChallengeData.getCourseId(), mChallengeData.getSectionId(),
                        mChallengeData.getLessonId(), mChallengeData.getChallengeId(), url, response.getData().getScorePhoto().getId());
            }
        });
    }
}
