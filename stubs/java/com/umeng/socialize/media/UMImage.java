// A plain stand-in for the com.umeng.socialize shared image (UMImage), for this app's calls: holds a
// bitmap or a drawable resource id, an optional thumbnail and the compress style.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    public enum CompressStyle {
        SCALE
    }

    /** Left null unless the caller sets it. */
    public CompressStyle compressStyle;

    private final Bitmap bitmap;
    private final int resId;
    private UMImage thumb;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.bitmap = null;
        this.resId = resId;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** 0 when the image was made from a bitmap. */
    public int getResId() {
        return resId;
    }

    public UMImage getThumb() {
        return thumb;
    }
}
