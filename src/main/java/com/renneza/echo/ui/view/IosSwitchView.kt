package com.renneza.echo.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * iOS 风格开关：圆角轨道加圆形滑块，开为绿色、关为灰色。
 * A user tap toggles the state and notifies the listener; setOn only changes what is shown.
 */
class IosSwitchView : View {

    private val mPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mTrackRect = RectF()
    private var mOn = false
    private var mListener: OnSwitchStateChangeListener? = null

    interface OnSwitchStateChangeListener {
        fun onSwitchStateChange(state: Boolean)
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Clickable so that a tap reaches performClick.
        isClickable = true
    }

    /**
     * Does not notify the listener, so restoring a saved state never writes it back.
     */
    fun setOn(on: Boolean) {
        mOn = on
        invalidate()
    }

    fun setOnSwitchStateChangeListener(listener: OnSwitchStateChangeListener) {
        mListener = listener
    }

    override fun performClick(): Boolean {
        mOn = !mOn
        invalidate()
        mListener?.onSwitchStateChange(mOn)
        return super.performClick()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // wrap_content gets the usual 51x31 dp switch size.
        val density = resources.displayMetrics.density
        setMeasuredDimension(
            resolveSize((51 * density).toInt(), widthMeasureSpec),
            resolveSize((31 * density).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = (width - paddingLeft - paddingRight).toFloat()
        val h = (height - paddingTop - paddingBottom).toFloat()
        val radius = h / 2
        mTrackRect.set(paddingLeft.toFloat(), paddingTop.toFloat(), paddingLeft + w, paddingTop + h)
        mPaint.color = if (mOn) Color.parseColor("#4CD964") else Color.parseColor("#D8D8D8")
        canvas.drawRoundRect(mTrackRect, radius, radius, mPaint)

        // The thumb sits at the right end when on and at the left end when off.
        val inset = h / 15
        val thumbRadius = radius - inset
        val cx = if (mOn) mTrackRect.right - radius else mTrackRect.left + radius
        mPaint.color = Color.WHITE
        canvas.drawCircle(cx, mTrackRect.centerY(), thumbRadius, mPaint)
    }
}
