// A small working replacement of the com.scwang.smartrefresh.layout 1.x container
// (SmartRefreshLayout), written for this app's calls: pull down at the top to refresh, pull up at the
// bottom to load more, around the one list it holds.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;

    private final TextView header;
    private final TextView footer;
    private final int threshold;
    private final int touchSlop;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private OnRefreshLoadMoreListener listener;

    private float downX;
    private float downY;
    /** 0: not pulling, 1: pulling down (refresh), -1: pulling up (load more). */
    private int pullDirection;
    private float pullDistance;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = makeText(context, "下拉刷新");
        footer = makeText(context, "上拉加载更多");
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, threshold, Gravity.TOP));
        addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, threshold, Gravity.BOTTOM));
        header.setTranslationY(-threshold);
        footer.setTranslationY(threshold);
    }

    private TextView makeText(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.GRAY);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /** The list the layout holds: its one child besides the header and the footer. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (refreshing) {
            refreshing = false;
            header.setText("下拉刷新");
            moveTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (loading) {
            loading = false;
            footer.setText("上拉加载更多");
            moveTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        footer.setText("没有更多数据了");
        if (loading) {
            loading = false;
            moveTo(0);
        }
        return this;
    }

    /** Moves the list (and header/footer with it) to the given offset; positive shows the header. */
    private void moveTo(float offset) {
        // Each offset is set at once with no animation in this stub, unlike SmartRefreshLayout,
        // which animates the list and its header or footer back into place.
        View content = getContent();
        if (content != null) {
            content.setTranslationY(offset);
        }
        header.setTranslationY(Math.min(0, offset - threshold));
        footer.setTranslationY(Math.max(0, offset + threshold));
    }

    /** Decides whether a vertical move of dy (positive: down) starts a pull. */
    private int pullFor(float dx, float dy) {
        if (refreshing || loading || Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return 0;
        }
        View content = getContent();
        if (dy > 0 && enableRefresh && (content == null || !content.canScrollVertically(-1))) {
            return 1;
        }
        if (dy < 0 && enableLoadMore && (content == null || !content.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                pullDirection = pullFor(ev.getX() - downX, ev.getY() - downY);
                if (pullDirection != 0) {
                    // 从此处开始计算拉动距离
                    downY = ev.getY();
                }
                break;
            default:
                break;
        }
        return pullDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when the list did not take the touch.
                downX = event.getX();
                downY = event.getY();
                pullDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pullDirection == 0) {
                    pullDirection = pullFor(event.getX() - downX, event.getY() - downY);
                    if (pullDirection != 0) {
                        downY = event.getY();
                    }
                    return true;
                }
                float dy = (event.getY() - downY) * DRAG_RATE;
                pullDistance = pullDirection > 0 ? Math.max(0, dy) : Math.max(0, -dy);
                if (pullDirection > 0) {
                    header.setText("下拉刷新");
                    moveTo(pullDistance);
                } else {
                    footer.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
                    moveTo(-pullDistance);
                }
                return true;
            case MotionEvent.ACTION_UP:
                release(pullDistance >= threshold);
                return true;
            case MotionEvent.ACTION_CANCEL:
                release(false);
                return true;
            default:
                return true;
        }
    }

    private void release(boolean pastThreshold) {
        int direction = pullDirection;
        pullDirection = 0;
        pullDistance = 0;
        if (pastThreshold && direction > 0) {
            refreshing = true;
            noMoreData = false;
            header.setText("正在刷新");
            footer.setText("上拉加载更多");
            moveTo(threshold);
            if (listener != null) {
                listener.onRefresh(this);
            }
        } else if (pastThreshold && direction < 0 && !noMoreData) {
            loading = true;
            footer.setText("正在加载");
            moveTo(-threshold);
            if (listener != null) {
                listener.onLoadMore(this);
            }
        } else {
            moveTo(0);
        }
    }
}
