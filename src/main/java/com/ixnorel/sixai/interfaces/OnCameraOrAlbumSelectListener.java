/*
 * Declares three void callbacks without arguments, so implementers learn only which event fired.
 */
package com.ixnorel.sixai.interfaces;

public interface OnCameraOrAlbumSelectListener {
    void OnSelectCamera();

    void OnSelectAlbum();

    void OnDismiss();
}
