/*
 * Lists class dynamics in pages, with pull-to-refresh and load-more, and lets a user start a
 * challenge from an item. A practice challenge calls UniUtils.startUni with the item's ids right
 * away. Any other type first checks photo permissions, then takes a photo or picks one from the
 * album, uploads it, and sends its URL to the cut-copybook endpoint. It then calls
 * UniUtils.startUniWhitPage with the returned score photo id. page and isNoMore are shared between
 * the listeners and updateUi, and mChallengeData, set on the tap, is read only after the upload
 * completes.
 */
package com.ixnorel.sixai.activity;

import android.content.Intent;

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
import com.ixnorel.sixai.constant.Constants;
import com.ixnorel.sixai.http.BaseResponseObserver;
import com.ixnorel.sixai.http.HttpManager;
import com.ixnorel.sixai.interfaces.OnCameraOrAlbumSelectListener;
import com.ixnorel.sixai.interfaces.http.IndexApi;
import com.ixnorel.sixai.presenter.BasePresenter;
import com.ixnorel.sixai.presenterimpl.IndexPresenterImpl;
import com.ixnorel.sixai.utils.CosUploadUtils;
import com.ixnorel.sixai.utils.GlideEngine;
import com.ixnorel.sixai.utils.LogUtils;
import com.ixnorel.sixai.utils.PermissionsUtils;
import com.ixnorel.sixai.utils.ToastUtil;
import com.ixnorel.sixai.utils.UniUtils;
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

public class ClassDynamicsActivity extends BaseActivity implements BasePresenter {

    private DynamicsAdapter mAdapter;

    @BindView(R.id.srl_class_dynamics)
    SmartRefreshLayout mSrl;

    @BindView(R.id.rv_class_dynamics)
    RecyclerView mRv;

    /**
     * One-based. Load more raises it only while isNoMore is false.
     */
    private int page = 1;
    private boolean isNoMore = false;
    /**
     * The adapter is handed this same list object, and updateUi changes it in place, so the
     * adapter always reads the current items.
     */
    private List<DynamicsBean.DataBean.DatasBean> mClassDynamicsList;

    private IndexPresenterImpl mIndexPresenter;

    private AlbumOrCameraPopupWindow ACWindow;

    private ChallengeData mChallengeData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_dynamics;
    }

    @Override
    protected void initView() {
        initTitleBar("班级动态");

        mRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mClassDynamicsList = new ArrayList<>();
        mAdapter = new DynamicsAdapter(mClassDynamicsList, 1);
        mRv.setAdapter(mAdapter);

        mSrl.setEnableRefresh(true);
        mSrl.setEnableLoadMore(true);

        ACWindow = new AlbumOrCameraPopupWindow(this, onCameraOrAlbumSelectListener);
    }

    @Override
    protected void initData() {
        mIndexPresenter = new IndexPresenterImpl(this, this);
        mIndexPresenter.getClassroomHomework(page);
    }

    @Override
    protected void initListeners() {
        mSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once isNoMore is set, load more leaves page unchanged and sends no request.
                if (!isNoMore) {
                    page++;
                    mIndexPresenter.getClassroomHomework(page);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes updateUi clear the old items when the response arrives, and
                // load more may ask again until that response marks the end.
                page = 1;
                isNoMore = false;
                mIndexPresenter.getClassroomHomework(page);
            }
        });

        mAdapter.setDynamicsListener(new DynamicsAdapter.DynamicsListener() {
            @Override
            public void onChallengeClick(String type, String challengeId, String courseId, String sectionId, String lessonId) {
                // Stored before the branch so that cutCopyBook can read these ids after the photo
                // comes back, which happens long after this callback returns.
                mChallengeData = new ChallengeData(challengeId, courseId, sectionId, lessonId);
                if (type.equals("practice")) {
                    UniUtils.startUni("__UNI__24FD96A", courseId, sectionId, lessonId, challengeId);
                } else {
                    // The popup opens only if permission passes and it is not already showing; a
                    // refusal does nothing.
                    permissionsUtils.checkPermissions(ClassDynamicsActivity.this, Constants.PHOTO_PERMISSION, new PermissionsUtils.IPermissionsResult() {
                        @Override
                        public void passPermissions() {
                            if (ACWindow != null && !ACWindow.isShowing()) {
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
            public void onItemImageClick(String url, int position, ArrayList<String> data, int itemPosition) {
                ImagePreview.getInstance()
                        .setContext(ClassDynamicsActivity.this)
                        .setIndex(position)
                        .setImageList(mClassDynamicsList.get(itemPosition).getHomeworkData().getPictures())
                        .setShowCloseButton(true)
                        .setShowDownButton(false)
                        .start();
            }

            @Override
            public void onAvatarClick(String uid) {
                Intent intent = new Intent(ClassDynamicsActivity.this, PersonalCircleActivity.class);
                // The tapped author's uid travels in the in_string extra.
                intent.putExtra("in_string", uid);
                startActivity(intent);
            }
        });
    }

    @Override
    public void updateUi(Object dataObject, int tag) {
        // Responses with any other tag are ignored.
        if (tag == 20017) {
            DynamicsBean homeworkBean = (DynamicsBean) dataObject;
            List<DynamicsBean.DataBean.DatasBean> datas = homeworkBean.getData().getDatas();
            // Compares the count held before this page is appended with the server total. For
            // example, 20 held against a total of 20 marks the end. Page 1 replaces the list, so
            // it counts as holding none.
            if ((page == 1 ? 0 : mClassDynamicsList.size()) >= homeworkBean.getData().getPageInfo().getTotalNum()) {
                isNoMore = true;
                mSrl.finishLoadMoreWithNoMoreData();
                mSrl.finishRefresh();
            } else {
                mSrl.finishLoadMore();
                mSrl.finishRefresh();
            }
            // Clearing only for page 1 lets a refresh replace the items, while later pages append
            // to what is held.
            if (page == 1) {
                mClassDynamicsList.clear();
            }
            mClassDynamicsList.addAll(datas);
            // The same list object is passed back in. notifyDataSetChanged then redraws, and the
            // empty layout appears when the list has no items.
            mAdapter.setNewData(mClassDynamicsList);
            mAdapter.setEmptyView(R.layout.empty_dynamic);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result intent there is no path to read, so the method stops before any upload.
        if (data == null) return;
        String path = "";
        // Code 10011 is the shoot screen's result, read from its path extra. Code 10012 is the
        // album result, and only its first photo is used.
        switch (requestCode) {
            case 10011:
                path = data.getStringExtra("path");
                break;
            case 10012:
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                path = resultPhotos.get(0).path;
                break;
            default:
                break;
        }

        LogUtils.e(path);
        // The progress dialog stays up until the upload fails or the cut request returns a
        // response.
        showDialog();
        CosUploadUtils mCosUploadUtils = new CosUploadUtils("picture");
        File file = new File(path);
        // The object name carries the current time in milliseconds, for example
        // picture_1700000000000.png, so each upload gets its own name.
        mCosUploadUtils.uploadFile(file, "picture_" + System.currentTimeMillis() + ".png", null, new CosUploadUtils.CosUploadSuccessListener() {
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
     * Sends the uploaded picture URL to IndexApi.cutCopyBook as a JSON body. On success it closes
     * the dialog. A response with null data shows the server message instead. Otherwise it opens
     * the challenge page with the stored challenge ids, the picture URL and the returned score
     * photo id.
     */
    public void cutCopyBook(String url) {
        Map<String, String> map = new HashMap<>();
        map.put("picUrl", url);
        map.put("type", "3");
        // The map becomes a JSON object with keys picUrl and type, and type is sent as the string
        // "3", not a number.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map).toString());

        //被观测者
        Observable<CutCopyBookBean> observable = HttpManager.getApiService(IndexApi.class).cutCopyBook(body);
        //订阅并请求数据
        HttpManager.submitRequest(observable, this, false, new BaseResponseObserver<CutCopyBookBean>(20020) {
            @Override
            public void onSuccess(CutCopyBookBean response, int tag) {
                dismissDialog();
                if (response.getData() == null) {
                    ToastUtil.show(response.getMsg());
                    return;
                }
                // mChallengeData was set in onChallengeClick before the popup was shown.
                UniUtils.startUniWhitPage("__UNI__24FD96A", mChallengeData.getCourseId(), mChallengeData.getSectionId(), mChallengeData.getLessonId(), mChallengeData.getChallengeId(), url, response.getData().getScorePhoto().getId());
            }
        });
    }

    //弹窗回调
    private OnCameraOrAlbumSelectListener onCameraOrAlbumSelectListener = new OnCameraOrAlbumSelectListener() {
        @Override
        public void OnSelectCamera() {
            LogUtils.e("选择拍照...");
            // The result comes back to onActivityResult under code 10011.
            ClassDynamicsActivity.this.startActivityForResult(new Intent(ClassDynamicsActivity.this, ShootPictureActivity.class), 10011);
        }

        @Override
        public void OnSelectAlbum() {
            LogUtils.e("选择相册...");
            // The album result comes back under code 10012, with the photos in the
            // keyOfEasyPhotosResult extra read in onActivityResult.
            EasyPhotos.createAlbum(ClassDynamicsActivity.this, false, true, GlideEngine.getInstance())
                    .setPuzzleMenu(false)
                    .setCleanMenu(false)
                    .start(10012);
        }

        @Override
        public void OnDismiss() {

        }
    };
}
