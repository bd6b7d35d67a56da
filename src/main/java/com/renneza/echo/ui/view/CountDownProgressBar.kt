/*
 * A ProgressBar that animates from its current progress to 100 over five seconds and can draw a
 * centered label from the progress_text attribute. A ValueAnimator's update callback copies each
 * value into progress and tells onProgressListener about every change and about reaching 100. A
 * click on the view is forwarded as onCountDownProgressClick. mProgress keeps the last animated
 * value so a later start resumes from it, and it is reset to 0 on finish.
 */
package com.renneza.echo.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ProgressBar
import com.renneza.echo.R

class CountDownProgressBar : ProgressBar, View.OnClickListener {
    private val mPaint: Paint = Paint()
    private var mWidth = 0
    private var mHeight = 0
    private var mCenterX = 0f
    private var mCenterY = 0f
    private var text: String? = null
    private lateinit var mValueAnimator: ValueAnimator

    private var mProgress: Int = 0

    var onProgressListener: OnProgressListener? = null

    interface OnProgressListener {
        fun onCountDownProgressChange(v: View?)
        fun onCountDownProgressFinish(v: View?)
        fun onCountDownProgressClick(v: View?)
    }

    override fun onClick(v: View) {
        onProgressListener?.onCountDownProgressClick(v)
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        mPaint.isAntiAlias = true
        mPaint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 12f,
            resources.displayMetrics
        )
        mPaint.color = Color.BLACK
        mPaint.textAlign = Paint.Align.CENTER
        mValueAnimator = ValueAnimator()
        mValueAnimator.duration = 5000
        mValueAnimator.addUpdateListener { animation ->
            mProgress = animation.animatedValue as Int
            progress = mProgress
            // At 100 the finish callback fires before the change callback. mProgress returns to 0
            // while the bar itself still shows 100, so the next startAnim runs the full range.
            if (animation.animatedValue == 100) {
                onProgressListener?.onCountDownProgressFinish(this@CountDownProgressBar)
                mProgress = 0
            }
            onProgressListener?.onCountDownProgressChange(this@CountDownProgressBar)
        }
        setOnClickListener(this)

        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.CountDownProgressBar
        )
        text = a.getString(R.styleable.CountDownProgressBar_progress_text)
        a.recycle()

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (TextUtils.isEmpty(text)) return
        // Ascent is negative, so half of ascent plus descent is moved off the center. For example,
        // ascent -11 and descent 3 give centerY + 4, which centers the glyphs vertically.
        val baseline: Float =
            mCenterY - (mPaint.descent() + mPaint.ascent()) / 2
        canvas.drawText(text!!, 0, text!!.length, mCenterX, baseline, mPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
        mCenterX = (mWidth / 2).toFloat()
        mCenterY = (mHeight / 2).toFloat()
    }

    fun startAnim() {
        // The animation starts from mProgress. After stopAnim at 40, a new start animates from 40
        // to 100 over the full 5000 ms.
        mValueAnimator.setIntValues(mProgress, 100)
        mValueAnimator.start()
    }

    fun stopAnim() {
        mValueAnimator.cancel()
    }

    fun pause() {
        mValueAnimator.pause()
    }

    fun resume() {
        if (mValueAnimator.isPaused) {
            mValueAnimator.resume()
        }
    }

}
