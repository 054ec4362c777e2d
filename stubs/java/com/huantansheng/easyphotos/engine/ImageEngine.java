// A small working replacement of the com.huantansheng.easyphotos image engine contract (ImageEngine),
// written for this app's calls: how the album screen loads its thumbnails.
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public interface ImageEngine {

    void loadPhoto(@NonNull Context context, @NonNull String path, @NonNull ImageView imageView);
}
