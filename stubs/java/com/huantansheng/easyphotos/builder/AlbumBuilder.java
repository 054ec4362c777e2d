// A small working replacement of the com.huantansheng.easyphotos album builder, written for this
// app's calls: the menu switches (this album has no puzzle or clean menu) and start(requestCode).
package com.huantansheng.easyphotos.builder;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.AlbumActivity;

public class AlbumBuilder {

    private final Activity activity;

    public AlbumBuilder(Activity activity) {
        this.activity = activity;
    }

    public AlbumBuilder setPuzzleMenu(boolean show) {
        return this;
    }

    public AlbumBuilder setCleanMenu(boolean show) {
        return this;
    }

    /**
     * 打开相册；选中一张后以 RESULT_OK 返回，结果为 "keyOfEasyPhotosResult" 下的 ArrayList&lt;Photo&gt;。
     */
    public void start(int requestCode) {
        activity.startActivityForResult(new Intent(activity, AlbumActivity.class), requestCode);
    }
}
