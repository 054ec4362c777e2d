// A small working replacement of the cc.shinichi.library preview screen (PreviewActivity), written
// for this app's calls: shows the images of ImagePreview one at a time, loaded with Glide.
package cc.shinichi.library;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class PreviewActivity extends Activity {

    public static final String EXTRA_IMAGE_LIST = "imageList";
    public static final String EXTRA_INDEX = "index";
    public static final String EXTRA_SHOW_CLOSE = "showCloseButton";

    private ArrayList<String> imageList;
    private int index;
    private ImageView imageView;
    private TextView indexLabel;
    private float downX;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageList = getIntent().getStringArrayListExtra(EXTRA_IMAGE_LIST);
        if (imageList == null) {
            imageList = new ArrayList<>();
        }
        index = getIntent().getIntExtra(EXTRA_INDEX, 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        imageView = new ImageView(this);
        // Images are only fitted to the screen in this stub, with no pinch or double-tap zoom,
        // unlike the library's preview, which lets the user zoom into an image.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        int margin = dp(16);
        indexLabel = new TextView(this);
        indexLabel.setTextColor(Color.WHITE);
        indexLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        FrameLayout.LayoutParams labelLp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        labelLp.topMargin = margin;
        root.addView(indexLabel, labelLp);

        if (getIntent().getBooleanExtra(EXTRA_SHOW_CLOSE, false)) {
            TextView close = new TextView(this);
            close.setText("关闭");
            close.setTextColor(Color.WHITE);
            close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            close.setPadding(margin, margin / 2, margin, margin / 2);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            FrameLayout.LayoutParams closeLp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.END);
            closeLp.topMargin = margin / 2;
            root.addView(close, closeLp);
        }

        // 左右滑动切换；点击左半边看上一张，右半边看下一张。
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        return true;
                    case MotionEvent.ACTION_UP:
                        float dx = event.getX() - downX;
                        if (Math.abs(dx) > dp(40)) {
                            show(dx < 0 ? index + 1 : index - 1);
                        } else {
                            show(event.getX() < v.getWidth() / 2f ? index - 1 : index + 1);
                        }
                        return true;
                    default:
                        return true;
                }
            }
        });

        setContentView(root);
        show(index);
    }

    private void show(int position) {
        if (imageList.isEmpty()) {
            indexLabel.setText("0/0");
            return;
        }
        index = Math.max(0, Math.min(position, imageList.size() - 1));
        indexLabel.setText((index + 1) + "/" + imageList.size());
        Glide.with(this).load(imageList.get(index)).into(imageView);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
