/*
 * Draws a filled inner circle with rings that expand from it, plus an optional drawable over the
 * circle and centered text on top. The constructor reads the styled attributes, then builds one
 * endlessly repeating ValueAnimator per ring. Each animator's listener writes the current radius
 * into a shared array and requests a redraw, and onDraw reads that array. onSizeChanged sets the
 * center and text area that the draw steps depend on. startAnim and stopAnim start and cancel all
 * animators together, and detaching from the window also stops them.
 */
package com.renneza.echo.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.renneza.echo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 实现各种效果的水波纹
 */

public class RippleView extends View {

    private static final int CIRCLE_COLOR = Color.TRANSPARENT;/////内圆的颜色
    private static final int RIPPLE_COUNT = 5;////圆圈个数
    private static final int RIPPLE_SIZE = 8;
    private static final int CIRCLE_SIZE = 50;
    private static final int RIPPLE_TEXT_COLOR = Color.WHITE; ////字体颜色
    private static final int CENTER_TEXT_SIZE = 16; //字体大小
    private String mRippleText = "HAHAH";////水波中间的字
    private int mRippleTextColor;
    private int mRippleTextSize;
    /**
     * Holds one current radius per ring, indexed the same as mAnimators; each slot is written by
     * that ring's listener and read by drawCircle.
     */
    private float[] mRadiusList;//////每个圈扩散的距离
    int mCenterX, mCenterY;///中心点坐标
    private int mViewWidth, mViewHeight;
    /**
     * Largest ring radius, reached at the end of each animation cycle; drawCircle also divides by
     * it to fade rings as they grow.
     */
    private int mRipperMax;
    private int mCircleSize;
    private int mRippleColor;
    private int mRippleCount;
    private int mRippleSize;
    private boolean mAutoAnimation;
    private Paint mTextPaint;
    private Paint mPaint;///画笔
    private final boolean mAutoAnim;
    private List<Animator> mAnimators;
    private int mCircleColor;
    private Drawable mDrawable;
    /**
     * Stays null until onSizeChanged runs; it covers the padded content area, and drawText centers
     * the text in it.
     */
    Rect targetRect;///字体所要绘制再的区域


    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each attribute that is not set in XML falls back to the default given in its call,
        // converted from dp or sp to pixels where it is a size.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RippleView); ///获取属性
        ///内圆相关属性
        mDrawable = ta.getDrawable(R.styleable.RippleView_ripple_drawable);///获取背景图或者颜色
        mCircleSize = ta.getDimensionPixelSize(R.styleable.RippleView_ripple_circle_size, (int) dp2px(CIRCLE_SIZE));////获取内圆大小,单位dp
        mCircleColor = ta.getColor(R.styleable.RippleView_ripple_circle_color, CIRCLE_COLOR);//////获取初始化颜色
        ///水波纹相关属性
        mRippleColor = ta.getColor(R.styleable.RippleView_ripple_color, CIRCLE_COLOR);
        mRippleCount = ta.getInteger(R.styleable.RippleView_ripple_count, RIPPLE_COUNT);
        mRippleSize = ta.getDimensionPixelSize(R.styleable.RippleView_ripple_size, (int) dp2px(RIPPLE_SIZE));
        mAutoAnim = ta.getBoolean(R.styleable.RippleView_ripple_auto_anim, true);///开启动画
        ///中心文字相关属性
        mRippleText = ta.getString(R.styleable.RippleView_ripple_text);
        mRippleTextSize = ta.getDimensionPixelSize(R.styleable.RippleView_ripple_text_size, (int) sp2px(CENTER_TEXT_SIZE));////默认16sp
        mRippleTextColor = ta.getColor(R.styleable.RippleView_ripple_text_color, RIPPLE_TEXT_COLOR);////默认 WHITE
        ta.recycle();
        //------------------------以上代码获取属性---------------------------------------------------------------

        mPaint = new Paint();///初始化画笔
        mPaint.setAntiAlias(true); ///抗锯齿
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(30);
        mAnimators = new ArrayList<>();/////动画集合类
        mRadiusList = new float[mRippleCount]; ///数组长度为圈圈的个数
        // With the defaults (50dp circle, 5 rings, 8dp each), the maximum radius is 50 + 5 * 8 =
        // 90dp in pixels.
        mRipperMax = mCircleSize + mRippleCount * mRippleSize; ///wave的最大半径

        for (int index = 0; index < mRippleCount; index++) {//////为每一个圆设置不同的动画 圈圈个数
            ValueAnimator mAnimator = ValueAnimator.ofFloat(mCircleSize, mRipperMax);////从内圆半径开始扩散到最大半径
            mAnimator.setRepeatMode(ValueAnimator.RESTART);///不断重复
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);///无限次
            mAnimator.setDuration(mRippleCount * 1000);////这里有个基数1000
            // With 5 rings, each cycle lasts 5000 ms, and the starts are 0, 1000, 2000, 3000 and
            // 4000 ms, so the rings stay one second apart as they repeat.
            mAnimator.setStartDelay(index * 1000);////也是
            mAnimator.setInterpolator(new AccelerateInterpolator());///动画模式不断加速
            mAnimator.addUpdateListener(new UpdateListener(index));/////添加监听
            mAnimators.add(mAnimator);
        }

        // This runs only after every animator and the radius array exist, because the listeners
        // write into mRadiusList as soon as updates arrive.
        if (mAutoAnim) {///默认为true开启
            startAnim();
        }
    }

    ///内部类,每一个动画对应的监听
    private class UpdateListener implements ValueAnimator.AnimatorUpdateListener {
        /**
         * Index of this listener's ring, shared by mRadiusList and mAnimators.
         */
        final int position;

        UpdateListener(int pos) {
            position = pos;
        }

        ////动画变化时候回调
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            mRadiusList[position] = (Float) animation.getAnimatedValue();///每个圈圈大小
            // postInvalidate is used so the redraw request also works from a thread other than the
            // UI thread.
            RippleView.this.postInvalidate();///重新绘制
        }
    }

    public void setRipperText(int stringsId) {
        mRippleText = getResources().getString(stringsId);///id获取字符串
        postInvalidate();///重新绘制
    }

    ////开启动画
    public void startAnim() {
        for (int i = 0; i < mAnimators.size(); i++) {
            mAnimators.get(i).start();
        }
    }

    /// The endless animators stop with the view leaving its window, so they hold it no longer.
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnim();
    }

    ////停止动画
    public void stopAnim() {
        for (int i = 0; i < mAnimators.size(); i++) {
            mAnimators.get(i).cancel();
            // The radius is cleared after cancel so that the next draw shows no rings, whatever
            // value the animator last wrote.
            mRadiusList[i] = 0; ////将圈圈大小都重新设置为0--相当于没有圈圈显示,但内圆还存在
        }
        postInvalidate();///重新绘制
    }


    ///系统默认单位为px,为了适应多屏幕,转为dp dp2px=DisplayMetrics* dp值
    private float dp2px(float dpvalue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpvalue, getResources().getDisplayMetrics());
    }

    ///系统默认单位为px,为了适应多屏幕,转为sp sp2px只和字符大小有关--TypedValue.COMPLEX_UNIT_SP
    private float sp2px(float spvalue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spvalue, getResources().getDisplayMetrics());
    }

    ////绘制
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCircle(canvas); ///绘制内圆和外部的水波纹
        drawBitmap(canvas); ////绘制bitmap背景
        drawText(canvas);  ///绘制文字
    }

    private void drawCircle(Canvas canvas) {
        mPaint.setColor(mCircleColor); ///设置内圆颜色
        canvas.drawCircle(mCenterX, mCenterY, mCircleSize, mPaint);/////内圆大小为mCircleSize
        mPaint.setColor(mRippleColor); ///设置水波纹颜色
        for (int i = 0; i < mRippleCount; i++) {
            float radius = mRadiusList[i];
            // Alpha falls linearly with the radius: at 45 of a 90 maximum it is (1 - 0.5) * 255 =
            // 127, and at the maximum it is 0. Because alpha is set after setColor, it replaces
            // the alpha of mRippleColor.
            mPaint.setAlpha((int) ((1 - radius / mRipperMax) * 255));////圈越大越透明
            canvas.drawCircle(mCenterX, mCenterY, radius , mPaint);//// drawCircle(x轴,y轴,半径,画笔)
        }
    }

    /////非EXACTLY模式时,大小取最大水波纹直径 (mCircleSize + mRippleCount * mRippleSize) * 2
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        /**
         * EXACTLY 指定了View的大小,match_parent或者确定值使用此模式
         * AT_MOST 这是wrap_content时
         * UNSPECIFIED 一般是系统内部使用
         */
        int width, height;

        // An exact width is used as given, while any other mode gets the diameter of the largest
        // ring.
        if (widthMode == MeasureSpec.EXACTLY) {
            //精确值模式
            width = widthSize;
            super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        }else {
            // With the default sizes, this is (50 + 5 * 8) * 2 = 180dp in pixels.
            width = (mCircleSize + mRippleCount * mRippleSize) * 2;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            //精确值模式
            super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        }else {
            height = (mCircleSize + mRippleCount * mRippleSize) * 2;
            // Without an exact height, the width and height computed here become the measured
            // size.
            setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height,MeasureSpec.UNSPECIFIED));/////重新设置大小
        }

    }

    ////绘制文字
    private void drawText(Canvas canvas) {
        if (TextUtils.isEmpty(mRippleText)) { ////没内容直接return,不绘制
            return;
        }
        Paint.FontMetricsInt fontMetrics = mTextPaint.getFontMetricsInt();
        // This centers the text vertically in targetRect. For a rect from 0 to 200 with font top
        // -30 and bottom 8, the baseline is (200 - 8 + 30) / 2 = 111.
        int baseline = (targetRect.bottom + targetRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
        mTextPaint.setColor(mRippleTextColor);
        // The text size is applied after the metrics are read above, so those metrics come from
        // whatever size the paint held before this call.
        mTextPaint.setTextSize(mRippleTextSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);///文字中心对齐
        canvas.drawText(mRippleText, targetRect.centerX(), baseline, mTextPaint);////按照baseline基线绘制
    }

    ////绘制背景图--为了适应更多如果是颜色的话.xml定义GradientDrawable即可
    private void drawBitmap(Canvas canvas) {
        if (mDrawable == null) { ///background的属性没有设置则return
            return;
        }
        // The drawable is fitted to the square around the inner circle, 2 * mCircleSize on each
        // side, and drawCircle has already run so the drawable is painted over the circle.
        mDrawable.setBounds(mCenterX - mCircleSize, mCenterY - mCircleSize, mCenterX + mCircleSize, mCenterY + mCircleSize);
        mDrawable.draw(canvas);
    }

    // 外部设置背景图
    public void setDrawable(Drawable drawable) {
        mDrawable = drawable;
        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) { ///onSizeChanged:w:宽度,h高度,oldw变化前的宽度,oldh变化前的高度
        super.onSizeChanged(w, h, oldw, oldh);
        // The size minus padding on each side; the center and targetRect below are both derived
        // from it.
        mViewWidth = w - getPaddingLeft() - getPaddingRight();
        mViewHeight = h - getPaddingTop() - getPaddingBottom();
        // The center is that of the area left after padding, offset by the left and top padding.
        mCenterX = getPaddingLeft() + mViewWidth / 2;
        mCenterY = getPaddingTop() + mViewHeight / 2;
        targetRect = new Rect(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + mViewWidth, getPaddingTop() + mViewHeight); //绘制字体区域(一般正方形,根据实际情况自身调整)

    }
}
