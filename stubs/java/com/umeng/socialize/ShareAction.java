// A plain stand-in for the com.umeng.socialize share request (ShareAction), for this app's calls: no
// keys and no network; share() keeps what was shared in getRecords() and reports success.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {

    /** 一次分享的内容。 */
    public static class Record {
        private final SHARE_MEDIA platform;
        private final UMImage image;
        private final String text;

        Record(SHARE_MEDIA platform, UMImage image, String text) {
            this.platform = platform;
            this.image = image;
            this.text = text;
        }

        public SHARE_MEDIA getPlatform() {
            return platform;
        }

        public UMImage getImage() {
            return image;
        }

        /** null when no text was given. */
        public String getText() {
            return text;
        }
    }

    private static final List<Record> RECORDS = new ArrayList<>();

    private SHARE_MEDIA platform;
    private UMImage image;
    private String text;
    private UMShareListener callback;

    /** Nothing is opened on the activity: the share is only recorded. */
    public ShareAction(Activity activity) {
    }

    /** Every share() so far, oldest first; the list itself, so a run may clear it. */
    public static List<Record> getRecords() {
        return RECORDS;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        RECORDS.add(new Record(platform, image, text));
        if (callback != null) {
            callback.onStart(platform);
            callback.onResult(platform);
        }
    }
}
