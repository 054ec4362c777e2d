/*
 * Shows a user's feed of posts ("dynamics") under a profile header, and lets the user answer a
 * challenge with a photo. Views are bound and the feed is requested in initView and initData, and
 * the presenter reports each result back through updateUi by tag: 20018 for a feed page and 20019
 * for the profile. Pull-to-refresh and load-more change the shared `page` counter and
 * `mDynamicsList`. For a challenge that is not at the practice stage, `mChallengeData` is saved
 * first. The user then grants photo permission, picks a camera or album image, the image is
 * uploaded, and cutCopyBook reads the saved ids to open the result page.
 */
package com.ixnorel.sixai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.ixnorel.sixai.R;
import com.ixnorel.sixai.adapter.DynamicsAdapter;
import com.ixnorel.sixai.base.BaseActivity;
import com.ixnorel.sixai.bean.ChallengeData;
import com.ixnorel.sixai.bean.CutCopyBookBean;
import com.ixnorel.sixai.bean.DynamicsBean;
import com.ixnorel.sixai.bean.PersonalHomepageBean;
import com.ixnorel.sixai.constant.Constants;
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
import com.ixnorel.sixai.utils.PermissionsUtils;
import com.ixnorel.sixai.utils.ToastUtil;
import com.ixnorel.sixai.utils.UniUtils;
import com.ixnorel.sixai.utils.UserDataUtils;
import com.ixnorel.sixai.view.AlbumOrCameraPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class PersonalCircleActivity extends BaseActivity implements BasePresenter {

    @BindView(R.id.iv_back_personal_circle)
    ImageView mIvBack;
    @BindView(R.id.rv_personal_circle)
    RecyclerView mRv;
    @BindView(R.id.srl_personal_circle)
    SmartRefreshLayout mSrl;

    private DynamicsAdapter mAdapter;
    /**
     * The single backing list that the adapter displays; pages are appended to it and it is
     * cleared only on refresh.
     */
    private List<DynamicsBean.DataBean.DatasBean> mDynamicsList;
    /**
     * 1-based page number for the next feed request; load-more increments it and refresh resets it
     * to 1.
     */
    private int page = 1;
    private IndexPresenterImpl mIndexPresenter;
    private String mUid;
    private ImageView mIvAvatar;
    private TextView mTvName,mTvSchoolName,mTvPersistence,mTvCalligraphy;
    private AlbumOrCameraPopupWindow ACWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_circle;
    }

    @Override
    protected void initView() {
        // With no "in_string" extra, the screen shows the current user's own feed; `type` (1 for
        // another user, 2 for self) is passed to the adapter.
        mUid = getIntent().getStringExtra("in_string");
        int type = 1;
        if (mUid == null){
            mUid = UserDataUtils.getUserId();
            type = 2;
        }
        mRv.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mDynamicsList = new ArrayList<>();
        mAdapter = new DynamicsAdapter(mDynamicsList,type);
        mRv.setAdapter(mAdapter);

        // The header is inflated without a parent and attached to the adapter.
        // setHeaderWithEmptyEnable keeps the profile visible even when the feed is empty.
        View view = getLayoutInflater().inflate(R.layout.header_personal_info, null);
        mIvAvatar = view.findViewById(R.id.iv_avatar_header);
        mTvName = view.findViewById(R.id.tv_name_header);
        mTvSchoolName = view.findViewById(R.id.tv_school_class_header);
        mTvPersistence = view.findViewById(R.id.tv_persistence_day_header);
        mTvCalligraphy = view.findViewById(R.id.tv_calligraphy_num_header);
        mAdapter.setHeaderView(view);
        mAdapter.setHeaderWithEmptyEnable(true);
        mSrl.setEnableLoadMore(true);
        mSrl.setEnableRefresh(true);
        ACWindow = new AlbumOrCameraPopupWindow(this,onCameraOrAlbumSelectListener);
    }

    @Override
    protected void initData() {
        // Falls back to the current user id again if `mUid` is still null, so both requests always
        // get an id.
        if (mUid == null){
            mUid = UserDataUtils.getUserId();
        }
        mIndexPresenter = new IndexPresenterImpl(this, this);
        // The feed and the profile are requested separately; each answer arrives independently in
        // updateUi.
        mIndexPresenter.getPersonalDynamic(mUid, page);
        mIndexPresenter.getPersonalHomepage(mUid);
    }

    @Override
    protected void initListeners() {
        mSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                mIndexPresenter.getPersonalDynamic(mUid, page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing and notifying before the request removes the old rows immediately.
                // Otherwise the fresh page 1 would be appended after them in updateUi.
                page = 1;
                mDynamicsList.clear();
                mAdapter.notifyDataSetChanged();
                mIndexPresenter.getPersonalDynamic(mUid, page);
            }
        });
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mAdapter.setDynamicsListener(new DynamicsAdapter.DynamicsListener() {
            @Override
            public void onChallengeClick(String stage,String challengeId,String courseId,String sectionId,String lessonId) {
                // The ids are kept in a field because the photo flow finishes much later, in
                // cutCopyBook, after a separate activity result and upload.
                mChallengeData = new ChallengeData(challengeId,courseId,sectionId,lessonId);
                // The practice stage opens the mini-app directly with no photo. Every other stage
                // needs storage or camera permission before the album/camera popup is shown.
                if (stage.equals("practice")) {
                    UniUtils.startUni("__UNI__24FD96A", courseId, sectionId, lessonId, challengeId);
                }else {
                    permissionsUtils.checkPermissions(PersonalCircleActivity.this, Constants.PHOTO_PERMISSION, new PermissionsUtils.IPermissionsResult() {
                        @Override
                        public void passPermissions() {
                            // The isShowing check prevents the popup from being shown twice on
                            // repeated taps.
                            if (ACWindow!=null&&!ACWindow.isShowing()){
                                ACWindow.showAtLocation(mRv);
                            }
                        }

                        @Override
                        public void refusePermissions() {

                        }
                    });
                }
            }

            @Override
            public void onItemImageClick(String url, int index, ArrayList<String> list,int position) {
                ImagePreview.getInstance()
                        .setContext(PersonalCircleActivity.this)
                        .setShowDownButton(false)
                        .setShowCloseButton(true)
                        .setIndex(index)
                        .setImageList(mDynamicsList.get(position).getHomeworkData().getPictures())
                        .start();
            }

            @Override
            public void onAvatarClick(String uid) {

            }
        });
    }

    @Override
    public void updateUi(Object object, int tag) {
        switch (tag){
            // Profile result: fills the header views. The school line is hidden with INVISIBLE,
            // not GONE, when the school name is empty, so the header height stays the same.
            case 20019:
                PersonalHomepageBean bean = (PersonalHomepageBean) object;
                PersonalHomepageBean.DataBean.UserBean user = bean.getData().getUser();
                ImageViewUtils.displayRoundedImage(this, user.getUserPic(),
                        mIvAvatar, R.drawable.ic_def_avatar_4);
                mTvName.setText(user.getUserName());
                if (user.getSchoolName().isEmpty()){
                    mTvSchoolName.setVisibility(View.INVISIBLE);
                }else {
                    mTvSchoolName.setVisibility(View.VISIBLE);
                    mTvSchoolName.setText(user.getSchoolName()+" | "+user.getGradeName());
                }
                mTvCalligraphy.setText(bean.getData().getWordNums());
                mTvPersistence.setText(bean.getData().getPersistenceDay());
                break;
            // Feed page result: the new items are appended to the shared list, and the adapter is
            // reset to that same list.
            case 20018:
                DynamicsBean dynamicsBean = (DynamicsBean) object;
                DynamicsBean.DataBean data = dynamicsBean.getData();
                mDynamicsList.addAll(data.getDatas());
                mAdapter.setNewData(mDynamicsList);
                mAdapter.setEmptyView(R.layout.empty_dynamic);
                mAdapter.notifyDataSetChanged();
                // The paging end is decided by comparing the accumulated count with the server
                // total. For example, with 20 items loaded and totalNum 20, load-more is closed
                // with "no more data"; with 10 of 20 it stays enabled. Both branches end the
                // refresh spinner.
                if (mDynamicsList.size() >= data.getPageInfo().getTotalNum()) {
                    mSrl.finishLoadMoreWithNoMoreData();
                    mSrl.finishRefresh();
                } else {
                    mSrl.finishLoadMore();
                    mSrl.finishRefresh();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or camera returns no Intent, and nothing is uploaded.
        if (data == null){
            return;
        }
        String path = "";
        // 10012 and 10011 match the request codes used by OnSelectAlbum and OnSelectCamera below;
        // only the first selected album photo is used.
        switch (requestCode) {
            case 10012://相册
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                path = resultPhotos.get(0).path;
                break;
            case 10011://相机回调
                path = data.getStringExtra("path");
                break;
        }
        LogUtils.e(path);
        // The dialog opened here stays up through the upload and the cutCopyBook request. It is
        // closed on upload failure or when the cutCopyBook response arrives.
        showDialog();
        CosUploadUtils uploadUtils = new CosUploadUtils("picture");
        File file = new File(path);
        // A millisecond timestamp makes each upload name distinct, such as
        // picture_1700000000000.png, under the "picture" upload target.
        String fileName = "picture_" + System.currentTimeMillis() + ".png";

        uploadUtils.uploadFile(file, fileName, null, new CosUploadUtils.CosUploadSuccessListener() {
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
     * Callbacks from the album/camera popup; each choice starts an activity whose result comes
     * back through onActivityResult with its request code.
     */
    private OnCameraOrAlbumSelectListener onCameraOrAlbumSelectListener = new OnCameraOrAlbumSelectListener() {
        @Override
        public void OnSelectCamera() {
            LogUtils.e("选择拍照...");
            Intent intent = new Intent(PersonalCircleActivity.this, ShootPictureActivity.class);
            startActivityForResult(intent,10011);
        }

        @Override
        public void OnSelectAlbum() {
            LogUtils.e("选择相册...");
            // Opens the EasyPhotos picker with puzzle and clean menus turned off; the selection is
            // returned under the "keyOfEasyPhotosResult" extra.
            EasyPhotos.createAlbum(PersonalCircleActivity.this, false,true , GlideEngine.getInstance())
                    .setPuzzleMenu(false)
                    .setCleanMenu(false)
                    .start(10012);
        }

        @Override
        public void OnDismiss() {
        }
    };

    private ChallengeData mChallengeData;

    /**
     * Sends the uploaded image URL as a JSON body, with both values as strings: picUrl and type
     * "3". The response is handled under tag 20020.
     */
    public void cutCopyBook(String url) {
        Map<String, String> params = new HashMap<>();
        params.put("picUrl",url);
        params.put("type","3");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(params)).toString());
        Observable<CutCopyBookBean> observable = HttpManager.getApiService(IndexApi.class).cutCopyBook(body);
        HttpManager.submitRequest(observable, this, false, new BaseResponseObserver<CutCopyBookBean>(20020) {
            @Override
            public void onSuccess(CutCopyBookBean response, int tag) {
                dismissDialog();
                // A response without data shows the server's message and does not open the
                // mini-app.
                if (response.getData()==null){
                    ToastUtil.show(response.getMsg());
                    return;
                }
                // Opens the mini-app result page with the challenge ids saved in onChallengeClick,
                // the uploaded image URL, and the scored photo id from the response.
                UniUtils.startUniWhitPage("__UNI__24FD96A", mChallengeData.getCourseId(), mChallengeData.getSectionId(), mChallengeData.getLessonId(), mChallengeData.getChallengeId(), url, response.getData().getScorePhoto().getId());
            }
        });
    }
}
