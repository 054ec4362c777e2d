// A small working replacement of the com.github.gzuliyujiang wheel view (WheelView), written for this
// app's calls: a vertical picker that is dragged or flung to choose an item and snaps to it.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {

    /** 选中项停止后回调（用于联动）。 */
    public interface OnWheelChangedListener {
        /**
         * The listener here has only this selection callback; the library's listener also reports
         * scroll offsets and scroll-state changes.
         */
        void onWheelSelected(WheelView view, int position);
    }

    /**
     * The stub always shows five rows, whereas the library's WheelView lets the visible item count
     * be set.
     */
    private static final int VISIBLE_COUNT = 5;

    private final List<Object> data = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint decorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    private int textColor = 0xFF999999;
    private int selectedTextColor = Color.BLACK;
    private boolean curtainEnabled;
    private int curtainColor = 0x11000000;
    private boolean indicatorEnabled = true;
    private int indicatorColor = 0xFFDDDDDD;

    /** Scroll position in pixels: the item at position p is centred when scrollPos == p * itemHeight. */
    private float scrollPos;
    private int currentPosition;
    private int notifiedPosition;
    private OnWheelChangedListener listener;

    private VelocityTracker velocityTracker;
    private float lastY;
    private float downY;
    private boolean dragging;
    private boolean animating;

    private final Runnable flingStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                setScrollPos(scroller.getCurrY());
                postOnAnimation(this);
            } else {
                animating = false;
                setScrollPos(scroller.getFinalY());
                if (!snap()) {
                    settle();
                }
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        // The stub passes the attribute set only to View and reads no wheel styling from it,
        // unlike the library's WheelView, which reads its own XML attributes.
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        decorPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
    }

    public void setData(List<?> list) {
        stopAnimation();
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        currentPosition = 0;
        notifiedPosition = 0;
        scrollPos = 0;
        requestLayout();
        invalidate();
    }

    /** 设置当前选中项（不回调监听）。 */
    public void setDefaultPosition(int position) {
        stopAnimation();
        currentPosition = clampPosition(position);
        notifiedPosition = currentPosition;
        scrollPos = currentPosition * getItemHeight();
        invalidate();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public Object getCurrentItem() {
        if (data.isEmpty()) {
            return null;
        }
        return data.get(currentPosition);
    }

    /** @param size 像素 */
    public void setTextSize(float size) {
        textPaint.setTextSize(size);
        requestLayout();
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        invalidate();
    }

    public void setCurtainEnabled(boolean enabled) {
        curtainEnabled = enabled;
        invalidate();
    }

    public void setCurtainColor(int color) {
        curtainColor = color;
        invalidate();
    }

    public void setIndicatorEnabled(boolean enabled) {
        indicatorEnabled = enabled;
        invalidate();
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    private float getItemHeight() {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (h > 0) {
            return h / (float) VISIBLE_COUNT;
        }
        return textPaint.getTextSize() * 2f;
    }

    private int clampPosition(int position) {
        if (data.isEmpty()) {
            return 0;
        }
        return Math.max(0, Math.min(position, data.size() - 1));
    }

    private float maxScroll() {
        return Math.max(0, data.size() - 1) * getItemHeight();
    }

    private void setScrollPos(float pos) {
        scrollPos = Math.max(0, Math.min(pos, maxScroll()));
        currentPosition = clampPosition(Math.round(scrollPos / getItemHeight()));
        invalidate();
    }

    private void stopAnimation() {
        if (animating) {
            removeCallbacks(flingStep);
            scroller.forceFinished(true);
            animating = false;
        }
    }

    /** Starts the scroll to the nearest item; false when already there. */
    private boolean snap() {
        int target = Math.round(currentPosition * getItemHeight());
        int from = Math.round(scrollPos);
        if (from == target) {
            return false;
        }
        scroller.startScroll(0, from, 0, target - from, 200);
        animating = true;
        postOnAnimation(flingStep);
        return true;
    }

    private void settle() {
        scrollPos = currentPosition * getItemHeight();
        invalidate();
        if (currentPosition != notifiedPosition) {
            notifiedPosition = currentPosition;
            if (listener != null) {
                listener.onWheelSelected(this, currentPosition);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        stopAnimation();
        scrollPos = currentPosition * getItemHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxWidth = 0;
        for (Object item : data) {
            maxWidth = Math.max(maxWidth, textPaint.measureText(String.valueOf(item)));
        }
        int width = (int) maxWidth + getPaddingLeft() + getPaddingRight();
        int height = (int) (textPaint.getTextSize() * 2f * VISIBLE_COUNT) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = getItemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float top = centerY - itemHeight / 2f;
        float bottom = centerY + itemHeight / 2f;

        if (curtainEnabled) {
            decorPaint.setStyle(Paint.Style.FILL);
            decorPaint.setColor(curtainColor);
            canvas.drawRect(getPaddingLeft(), top, getWidth() - getPaddingRight(), bottom, decorPaint);
        }
        if (indicatorEnabled) {
            decorPaint.setColor(indicatorColor);
            canvas.drawLine(getPaddingLeft(), top, getWidth() - getPaddingRight(), top, decorPaint);
            canvas.drawLine(getPaddingLeft(), bottom, getWidth() - getPaddingRight(), bottom, decorPaint);
        }
        if (data.isEmpty()) {
            return;
        }

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        int first = Math.max(0, (int) Math.floor(scrollPos / itemHeight) - VISIBLE_COUNT / 2 - 1);
        int last = Math.min(data.size() - 1, (int) Math.ceil(scrollPos / itemHeight) + VISIBLE_COUNT / 2 + 1);
        for (int i = first; i <= last; i++) {
            float y = centerY + i * itemHeight - scrollPos;
            float distance = Math.abs(y - centerY) / itemHeight;
            if (distance > VISIBLE_COUNT / 2f + 0.5f) {
                continue;
            }
            textPaint.setColor(i == currentPosition ? selectedTextColor : textColor);
            // 离中心越远越淡
            textPaint.setAlpha((int) (255 * Math.max(0.3f, 1f - distance * 0.25f)));
            canvas.drawText(String.valueOf(data.get(i)), centerX, y + baselineShift, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                downY = event.getY();
                lastY = downY;
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                    lastY = event.getY();
                }
                if (dragging) {
                    setScrollPos(scrollPos - (event.getY() - lastY));
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocity = velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        scroller.fling(0, Math.round(scrollPos), 0, (int) -velocity, 0, 0, 0, Math.round(maxScroll()));
                        animating = true;
                        postOnAnimation(flingStep);
                    } else if (!snap()) {
                        settle();
                    }
                } else if (!snap()) {
                    settle();
                }
                recycleTracker();
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (!snap()) {
                    settle();
                }
                recycleTracker();
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        settle();
        super.onDetachedFromWindow();
    }
}
