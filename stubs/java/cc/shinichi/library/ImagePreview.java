// A small working replacement of the cc.shinichi.library image preview (ImagePreview), written for
// this app's calls: the chained setters and start(), which opens PreviewActivity.
package cc.shinichi.library;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class ImagePreview {

    private static final ImagePreview INSTANCE = new ImagePreview();

    private Activity context;
    private int index;
    private List<String> imageList = new ArrayList<>();
    private boolean showCloseButton;
    /** Kept as the callers set it; this preview offers no download button. */
    private boolean showDownButton;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Activity context) {
        this.context = context;
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setImageList(List<String> imageList) {
        this.imageList = imageList;
        return this;
    }

    public ImagePreview setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
        return this;
    }

    public ImagePreview setShowDownButton(boolean showDownButton) {
        this.showDownButton = showDownButton;
        return this;
    }

    /**
     * 打开预览页：图片列表、下标和是否显示关闭按钮作为 extras 传给 PreviewActivity。
     */
    public void start() {
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putStringArrayListExtra(PreviewActivity.EXTRA_IMAGE_LIST, new ArrayList<>(imageList));
        intent.putExtra(PreviewActivity.EXTRA_INDEX, index);
        intent.putExtra(PreviewActivity.EXTRA_SHOW_CLOSE, showCloseButton);
        context.startActivity(intent);
        // The singleton should not keep the screen alive after it has been used.
        context = null;
    }
}
