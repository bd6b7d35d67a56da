package com.renneza.echo.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import kotlin.math.abs

/**
 * 侧滑菜单条目：第一个子 View 是条目内容，第二个子 View 是右侧菜单，左滑露出菜单。
 * The menu lies just right of the content and is shown by scrolling the layout; on release the
 * row snaps fully open when more than half the menu shows, otherwise closed.
 */
class SwipeItemLayout : ViewGroup {

    private val mTouchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    private var mSwipeEnable = true
    private var mDragging = false
    private var mDownX = 0f
    private var mDownY = 0f
    private var mLastX = 0f

    /**
     * True while any part of the menu is showing.
     */
    val isOpen: Boolean
        get() = scrollX != 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Disabling also closes the row, so a recycled open row does not keep its menu showing.
     */
    fun setSwipeEnable(enable: Boolean) {
        mSwipeEnable = enable
        if (!enable) {
            close()
        }
    }

    fun close() {
        scrollTo(0, 0)
    }

    private fun menuWidth(): Int {
        return if (childCount > 1) getChildAt(1).measuredWidth else 0
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val content = getChildAt(0)
        measureChild(content, widthMeasureSpec, heightMeasureSpec)
        val width = resolveSize(content.measuredWidth, widthMeasureSpec)
        val height = resolveSize(content.measuredHeight, heightMeasureSpec)
        // The content fills the row; the menu keeps its own width and takes the row's height.
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        if (childCount > 1) {
            val menu = getChildAt(1)
            menu.measure(getChildMeasureSpec(widthMeasureSpec, 0, menu.layoutParams.width), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        }
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l
        val height = b - t
        getChildAt(0).layout(0, 0, width, height)
        if (childCount > 1) {
            getChildAt(1).layout(width, 0, width + menuWidth(), height)
        }
    }

    /**
     * Takes the gesture from a clickable child (such as the menu buttons) once it turns into a
     * horizontal drag.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mDownX = ev.x
                mDownY = ev.y
                mLastX = ev.x
                mDragging = false
            }
            MotionEvent.ACTION_MOVE -> if (isHorizontalDrag(ev)) {
                startDrag()
                return true
            }
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mDownX = ev.x
                mDownY = ev.y
                mLastX = ev.x
                mDragging = false
                // Keeps the rest of the gesture coming here even without a click listener.
                super.onTouchEvent(ev)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (!mDragging && isHorizontalDrag(ev)) {
                    startDrag()
                    // Clears the pressed state so the drag does not end as a click.
                    val cancel = MotionEvent.obtain(ev)
                    cancel.action = MotionEvent.ACTION_CANCEL
                    super.onTouchEvent(cancel)
                    cancel.recycle()
                }
                if (mDragging) {
                    val x = (scrollX + mLastX - ev.x).toInt().coerceIn(0, menuWidth())
                    scrollTo(x, 0)
                    mLastX = ev.x
                    return true
                }
                mLastX = ev.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (mDragging) {
                mDragging = false
                scrollTo(if (scrollX > menuWidth() / 2) menuWidth() else 0, 0)
                return true
            }
        }
        // A plain tap goes to the normal click handling.
        return super.onTouchEvent(ev)
    }

    private fun isHorizontalDrag(ev: MotionEvent): Boolean {
        val dx = abs(ev.x - mDownX)
        return mSwipeEnable && dx > mTouchSlop && dx > abs(ev.y - mDownY)
    }

    private fun startDrag() {
        mDragging = true
        // Keeps the list from taking the gesture as a vertical scroll.
        parent?.requestDisallowInterceptTouchEvent(true)
    }
}
