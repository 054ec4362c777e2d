// A small working replacement of the com.huantansheng.easyphotos album entry (EasyPhotos), written for
// this app's calls: createAlbum(...) returns the builder that starts AlbumActivity.
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {

    /** The engine of the album being opened; AlbumActivity loads its thumbnails with it. */
    static ImageEngine imageEngine;

    /**
     * The two flags are taken as the callers pass them and change nothing: this album has no
     * camera tile and lists every image of the Pictures folder.
     */
    public static AlbumBuilder createAlbum(Activity activity, boolean showCamera, boolean option,
                                           ImageEngine imageEngine) {
        EasyPhotos.imageEngine = imageEngine;
        return new AlbumBuilder(activity);
    }
}
