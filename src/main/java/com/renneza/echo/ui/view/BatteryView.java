/*
 * Draws a battery icon: a rounded body centered in the view, a head on its right edge, and a fill
 * whose width follows the level. The two-argument constructor reads sizes and colors from XML
 * attributes once. onSizeChanged stores the view center that onDraw measures everything from, and
 * setLevel changes the level and asks for a redraw. A single Paint is reused for every shape, so
 * onDraw sets its color and style again before each one.
 */
package com.renneza.echo.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.renneza.echo.R;

/**
 * Battery view.
 *
 */
public class BatteryView extends View {

    /**
     * Sizes are in dp. The constructor turns them into pixels with dp2px when the matching
     * attribute is missing.
     */
    public static final int DEFAULT_BATTERY_WIDTH = 50;
    public static final int DEFAULT_BATTERY_HEIGHT = 20;
    public static final int DEFAULT_BATTERY_HEADER_WIDTH = 10;
    public static final int DEFAULT_BATTERY_HEADER_HEIGHT = 20;

    /** Canvas center point. */
    private Point mPoint = new Point();

    /** The battery length stroke in pixel. */
    private int mBatteryWidth;
    /** The battery height stroke in pixel. */
    private int mBatteryHeight;

    /** Battery head rectangle width. */
    private int mBatteryHeaderWidth;
    /** Battery head rectangle height. */
    private int mBatteryHeaderHeight;

    /** Battery corner radius. */
    private int mRadius;

    /** Battery rectangle. */
    private RectF mRectF = new RectF();
    /** Battery header rectangle. */
    private RectF mHeaderRectF = new RectF();
    /** Battery level rectangle. */
    private RectF mLevelRectF = new RectF();

    /** 0 - 100 percent. */
    private int mLevel;

    /** Normal color */
    private int mFirstColor;
    /** Second color */
    private int mSecondColor;
    /** Circle color */
    private int mCircleColor;

    /** Battery margin. */
    private int mMargin;

    /** Paint object. */
    private Paint mPaint = new Paint();
    private Paint mShaderPaint = new Paint();

    /** View width, height in pixel. */
    private int mViewWidth, mViewHeight;

    private LinearGradient mLinearGradient;

    public BatteryView(Context context) {
        this(context, null);
    }

    /**
     * getDimensionPixelSize already returns pixels, so only the fallback values go through dp2px.
     */
    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Get styleable attributes.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BatteryView);
        mLevel = a.getInt(R.styleable.BatteryView_level, 0);
        mFirstColor = a.getColor(R.styleable.BatteryView_first_color, Color.GRAY);
        mSecondColor = a.getColor(R.styleable.BatteryView_second_color, Color.RED);
        mCircleColor = a.getColor(R.styleable.BatteryView_circle_color, Color.GREEN);

        mBatteryWidth = a.getDimensionPixelSize(R.styleable.BatteryView_battery_width, (int) dp2px(DEFAULT_BATTERY_WIDTH));
        mBatteryHeight = a.getDimensionPixelSize(R.styleable.BatteryView_battery_height, (int) dp2px(DEFAULT_BATTERY_HEIGHT));
        mBatteryHeaderWidth = a.getDimensionPixelSize(R.styleable.BatteryView_battery_header_width, (int) dp2px(DEFAULT_BATTERY_HEADER_WIDTH));
        mBatteryHeaderHeight = a.getDimensionPixelSize(R.styleable.BatteryView_battery_header_height, (int) dp2px(DEFAULT_BATTERY_HEADER_HEIGHT));

        mRadius = a.getDimensionPixelSize(R.styleable.BatteryView_battery_corner_radius, (int) dp2px(4));
        mMargin = a.getDimensionPixelSize(R.styleable.BatteryView_battery_margin, (int) dp2px(8));
        a.recycle();

        mPaint.setAntiAlias(true);
        mPaint.setColor(mFirstColor);

        mShaderPaint.setAntiAlias(true);
    }

    public BatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // draw boundary.
        mPaint.setColor(mFirstColor);
        mPaint.setStyle(Paint.Style.FILL);
        // draw battery body area.
        float left = mPoint.x - mBatteryWidth / 2;
        float top = mPoint.y - mBatteryHeight / 2;
        float right = mPoint.x + mBatteryWidth / 2;
        float bottom = mPoint.y + mBatteryHeight / 2;
        mRectF.set(left, top, right, bottom);
        canvas.drawRoundRect(mRectF, mRadius, mRadius, mPaint);

        // draw battery head.
        canvas.save();

        // The head starts one corner radius inside the body. Its rounded left corners then fall
        // behind the body's edge. With the defaults at density 1, body right is cx+25, so the head
        // runs from cx+21 to cx+31.
        left = right - mRadius;
        top = mPoint.y - mBatteryHeaderHeight / 2;
        right = left + mBatteryHeaderWidth;
        bottom = mPoint.y + mBatteryHeaderHeight / 2;
        mHeaderRectF.set(left, top, right, bottom);

        // clip so only the part of the head outside the body is drawn.
        canvas.clipRect(left + mRadius, top, right + mRadius, bottom);
        canvas.drawRoundRect(mHeaderRectF, mRadius, mRadius, mPaint);
        canvas.restore();

        // Draw battery level area, color is red if level <= 20.
        float width = mRectF.width() * ((float) mLevel / 100);
        // At 20 or below, red is used whatever second_color was set to.
        int color = mLevel <= 20 ? Color.RED : mSecondColor;
        mPaint.setColor(color);

        mLevelRectF.set(mRectF.left, mRectF.top, mRectF.left + width, mRectF.bottom);
        canvas.drawRoundRect(mLevelRectF, mRadius, mRadius, mPaint);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mCircleColor);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        mViewHeight = h;

        // Until the first size change the center is (0,0), so a draw before then is centered on
        // the top-left corner.
        mPoint.set(mViewWidth / 2, mViewHeight / 2);
    }

    public void setLevel(int level) {
        mLevel = level;
        // postInvalidate queues the redraw rather than drawing now, and it can be called from a
        // thread other than the UI thread.
        postInvalidate();
    }

    /**
     * Dp 2 pixel.
     *
     * @param dp - dp value.
     *
     * @return pixel value
     */
    private float dp2px(float dp) {
        // Multiplies by the display density. At density 2.0, 50 dp gives 100 px, and callers
        // truncate the result to int.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
