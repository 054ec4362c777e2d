package com.ixnorel.sixai.view;

import android.view.View;
import android.widget.TextView;

import com.ixnorel.sixai.R;
import com.ixnorel.sixai.base.BaseActivity;
import com.ixnorel.sixai.base.BasePopupWindow;
import com.ixnorel.sixai.interfaces.OnCameraOrAlbumSelectListener;

/**
 * 底部弹窗：拍照 / 从相册选择 / 取消。Each choice goes to the listener and then closes the window;
 * every dismissal, however it happens, ends in OnDismiss.
 */
public class AlbumOrCameraPopupWindow extends BasePopupWindow {

    private TextView mTvCamera;
    private TextView mTvAlbum;
    private TextView mTvCancel;
    private OnCameraOrAlbumSelectListener mListener;

    public AlbumOrCameraPopupWindow(BaseActivity context, OnCameraOrAlbumSelectListener listener) {
        super(context);
        mListener = listener;
        // Installs the wrapper that reports OnDismiss even when no caller sets a listener.
        setOnDismissListener(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_window_album_or_camera;
    }

    @Override
    protected void initViews(View contentView) {
        mTvCamera = contentView.findViewById(R.id.tv_camera_paoc);
        mTvAlbum = contentView.findViewById(R.id.tv_album_paoc);
        mTvCancel = contentView.findViewById(R.id.tv_cancel_paoc);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListeners() {
        mTvCamera.setOnClickListener(this);
        mTvAlbum.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_camera_paoc:
                if (mListener != null) {
                    mListener.OnSelectCamera();
                }
                dismiss();
                break;
            case R.id.tv_album_paoc:
                if (mListener != null) {
                    mListener.OnSelectAlbum();
                }
                dismiss();
                break;
            case R.id.tv_cancel_paoc:
                dismiss();
                break;
        }
    }

    /**
     * A caller's own listener runs after OnDismiss, so setting one does not drop that callback.
     */
    @Override
    public void setOnDismissListener(final OnDismissListener onDismissListener) {
        super.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mListener != null) {
                    mListener.OnDismiss();
                }
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
    }
}
