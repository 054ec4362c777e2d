/*
 * Draws a circular level: setAngle turns a roll and a pitch angle into a bubble position around
 * the view's centre, pulls that point onto the edge of the allowed circle when it falls outside,
 * and requests a redraw. onMeasure keeps the centre and the allowed radius current. onDraw shows a
 * blue grid and vibrates when the bubble is within 2 pixels of the centre, and otherwise a white
 * grid with a cross bitmap at the bubble.
 */
package com.ixnorel.sixai.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;

import com.ixnorel.sixai.R;

public class LevelView extends View {

    /**
     * View所代表的圆的中心坐标
     */
    private PointF centerPnt;
    /**
     * 气泡中心点
     */
    private PointF bubblePoint;

    /**
     * 气泡的半径
     */
    private float mBubbleRadius;

    /**
     * 气泡中心点的运动范围
     */
    private float mLimitRadius = 0f;

    /**
     * 气泡
     */
    private Drawable mBubble;
    private Paint mBubblePaint;

    /**
     * 背景
     */
    private Drawable mBackground;
    private Vibrator vibrator;

    /**
     * pitchAngle 俯仰角
     * rollAngle 横滚角
     */
    private double pitchAngle = -90;
    private double rollAngle = -90;

    /**
     * 气泡的大小
     **/
    private float mBubbleSize = 0;

    /**
     * 背景的大小
     **/
    private float mBackgroundSize = 0;

    public LevelView(Context context) {
        super(context);
        init(null, 0);
    }

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public LevelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * View 的初始化
     */
    private void init(AttributeSet attrs, int defStyle) {

        // Only the intrinsic sizes of the bubble and background drawables are used later, to
        // offset the bitmaps, so both attributes need to be set before anything draws.
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.LevelView, defStyle, 0);

        mBubble = a.getDrawable(R.styleable.LevelView_bubble);
        mBackground = a.getDrawable(R.styleable.LevelView_background);
        mBubbleSize = a.getDimension(R.styleable.LevelView_bubble_size, mBubbleSize);
        mBackgroundSize = a.getDimension(R.styleable.LevelView_background_size, mBackgroundSize);

        a.recycle();

        //=== init Paint
        mBubblePaint = new Paint();
        mBubblePaint.setStyle(Paint.Style.FILL);
        mBubblePaint.setAntiAlias(true);

        centerPnt = new PointF();
        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * 布局发生变化需要重新计算
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        /**
         * 重新计算中心坐标
         */
        calculateCenter(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 计算View的中心坐标
     */
    private void calculateCenter(int widthMeasureSpec, int heightMeasureSpec) {
        // Radius is half the smaller of the two derived values and the centre sits at (radius,
        // radius): 600 and 800 give a centre of (300, 300) and a movement range of 300.
        int width = MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.UNSPECIFIED);
        int height = MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.UNSPECIFIED);

        int radius = Math.min(width, height) / 2;

        // 坐标
        centerPnt.set(radius, radius);

        // 运动范围
        mLimitRadius = radius;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Before the first setAngle, bubblePoint is null and isCenter returns false, so only the
        // white grid is drawn, because drawBubble skips a null point.
        boolean inner = isCenter(bubblePoint);
        // Every redraw while centred vibrates again for 30 ms, and every setAngle call triggers a
        // redraw.
        if (inner) {
            // 震动
            vibrator.vibrate(30);
            // 画蓝色背景
            drawBackground(canvas, R.drawable.ic_gride_blue);
        } else {
            // 画白色背景
            drawBackground(canvas, R.drawable.ic_gride_white);
            // 画气泡
            drawBubble(canvas);
        }

    }

    /**
     * 气泡是否位于中心
     */
    private boolean isCenter(PointF bubblePpint) {
        if (bubblePpint == null) {
            return false;
        }

        // Both axes must each differ by less than 2 pixels, a square tolerance rather than a round
        // one.
        return Math.abs(bubblePpint.x - centerPnt.x) < 2 && Math.abs(bubblePpint.y - centerPnt.y) < 2;
    }

    /**
     * 画气泡
     */
    private void drawBubble(Canvas canvas) {
        if (bubblePoint != null) {

            // The cross bitmap is decoded on every draw but offset by mBubble's intrinsic size, so
            // it is centred on the point only when the two sizes agree.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_cross_white);
            // 以气泡中心点为中心绘制
            canvas.drawBitmap(bitmap, bubblePoint.x - mBubble.getIntrinsicWidth() / 2, bubblePoint.y - mBubble.getIntrinsicHeight() / 2, mBubblePaint);
        }
    }

    /**
     * 画十字线背景
     */
    private void drawBackground(Canvas canvas, int drawable) {
        // 位图
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), drawable);

        // 以中心坐标为中心绘制背景
        canvas.drawBitmap(bitmap, centerPnt.x - mBackground.getIntrinsicWidth() / 2,
                centerPnt.y - mBackground.getIntrinsicHeight() / 2, new Paint());
    }

    /**
     * 角坐标转换成平面坐标系
     *
     * @param x    横滚角
     * @param y    俯仰角
     * @param rang 运动范围
     */
    private PointF convertCoordinate(double x, double y, double rang) {
        // 角度的转换因子 = 运动范围 / (90度对应的弧度)
        double itemAngle = rang / Math.toRadians(90);
        // x轴坐标
        double resultX = -(x * itemAngle);
        // y轴坐标
        double resultY = -(y * itemAngle);

        // 得到气泡中心点的坐标
        double bubbleX = centerPnt.x - resultX;
        // After the two negations, bubble = centre + angle × range / (π/2), so angles are in
        // radians: with range 300 and a roll of 0.5236 (30°), the offset is about 100 and x
        // becomes 400 from a centre of 300.
        double bubbleY = centerPnt.y - resultY;

        return new PointF((float) bubbleX, (float) bubbleY);
    }

    /**
     * 设置气泡显示的位置
     *
     * @param x 横滚角
     * @param y 俯仰角
     */
    public void setAngle(double x, double y) {
        // The raw angles are stored before clamping, so the getters return what was passed in, not
        // the clamped position.
        this.pitchAngle = y;
        this.rollAngle = x;

        // 运动范围
        float rang = mLimitRadius;

        // 被限制的范围
        float limitRang = rang - mBubbleRadius;

        // 坐标转换 p
        bubblePoint = convertCoordinate(x, y, rang);

        // 判断气泡是否在运动范围区域，超出的话就沉淀在运动范围的边缘上
        if (outLimit(bubblePoint, limitRang)) {
            bubblePoint = onCirclePoint(bubblePoint, limitRang);
        }

        // 重绘View
        invalidate();
    }

    /**
     * 气泡的中心点是否超出运动范围
     */
    private boolean outLimit(PointF bubblePnt, float limitRang) {
        // 当一个点在圆上的时候 (a-x2)(a-x2)+(b-y2)(b-y2)=rr
        float distance = (bubblePnt.x - centerPnt.x) * (bubblePnt.x - centerPnt.x) + (bubblePnt.y - centerPnt.y) * (bubblePnt.y - centerPnt.y);

        // Comparing the squared distance with the squared radius avoids a square root, and a point
        // exactly on the circle counts as inside: centre (300, 300), radius 300 and point (700,
        // 300) give 160000 − 90000 > 0, so the point is out.
        return distance - limitRang * limitRang > 0;
    }

    /**
     * 沉淀在运动范围的边缘上
     */
    private PointF onCirclePoint(PointF bubblePnt, double limitRadius) {
        // atan2 keeps the direction from the centre: for (700, 300) it gives 0, and the point
        // becomes (600, 300). The given PointF is changed in place and returned.
        double azimuth = Math.atan2(bubblePnt.y - centerPnt.y, bubblePnt.x - centerPnt.x);
        // Moving negative angles into [0, 2π) leaves cos and sin unchanged.
        azimuth = azimuth < 0 ? (2 * Math.PI + azimuth) : azimuth;
        double x = centerPnt.x + limitRadius * Math.cos(azimuth);
        double y = centerPnt.y + limitRadius * Math.sin(azimuth);
        bubblePnt.set((float) x, (float) y);
        return bubblePnt;
    }

    public double getPitchAngle() {
        return pitchAngle;
    }

    public double getRollAngle() {
        return rollAngle;
    }


    /**
     * A width or height of 0 falls back to the intrinsic size; opaque drawables get RGB_565 and
     * any other opacity gets ARGB_8888 to keep alpha. setBounds also changes the drawable's own
     * bounds.
     */
    public static Bitmap drawableToBitmap(Drawable drawable, int drawableWidth, int drawableHeigh) {
        int width = drawableWidth == 0 ? drawable.getIntrinsicWidth() : drawableWidth;
        int heigh = drawableHeigh == 0 ? drawable.getIntrinsicHeight() : drawableHeigh;

        drawable.setBounds(0, 0, width, heigh);
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(width, heigh, config);

        Canvas canvas = new Canvas(bitmap);

        drawable.draw(canvas);
        return bitmap;
    }
}
