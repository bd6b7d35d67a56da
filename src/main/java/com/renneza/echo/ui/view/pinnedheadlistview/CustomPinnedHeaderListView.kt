package com.renneza.echo.ui.view.pinnedheadlistview

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ListView
import kotlin.math.abs

/**
 * 组头悬停的列表：配合 SectionedBaseAdapter，把第一个可见行所在组的组头画在列表顶部，
 * 下一组的组头到达时把它推上去。
 * A tap on the pinned header goes to the clickable view under the finger inside the header; a
 * drag that starts there still scrolls the list.
 */
class CustomPinnedHeaderListView : ListView {

    private val mTouchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    private var mPinnedHeader: View? = null
    private var mPinnedVisible = false
    private var mHeaderOffset = 0f
    private var mHeaderTouched = false
    private var mDownX = 0f
    private var mDownY = 0f

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        mPinnedVisible = false
        val sectionedAdapter = adapter as? SectionedBaseAdapter ?: return
        if (childCount == 0 || sectionedAdapter.count == 0) return
        val first = firstVisiblePosition
        // The section's own header row, when wholly in view at the top, needs no copy over it.
        if (sectionedAdapter.isSectionHeader(first) && getChildAt(0).top >= paddingTop) return

        val header = sectionedAdapter.getSectionHeaderView(sectionedAdapter.getSectionForPosition(first), mPinnedHeader, this)
        mPinnedHeader = header
        val width = width - paddingLeft - paddingRight
        val lpHeight = header.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
        val heightSpec = if (lpHeight > 0) MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY) else MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec)
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)

        // The next section's header pushes the pinned one up as it reaches it.
        mHeaderOffset = paddingTop.toFloat()
        if (childCount > 1 && sectionedAdapter.isSectionHeader(first + 1)) {
            val nextTop = getChildAt(1).top
            if (nextTop < paddingTop + header.measuredHeight) {
                mHeaderOffset = (nextTop - header.measuredHeight).toFloat()
            }
        }

        canvas.save()
        canvas.translate(paddingLeft.toFloat(), mHeaderOffset)
        header.draw(canvas)
        canvas.restore()
        mPinnedVisible = true
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val header = mPinnedHeader
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mDownX = ev.x
                mDownY = ev.y
                mHeaderTouched = mPinnedVisible && header != null && ev.y >= mHeaderOffset && ev.y < mHeaderOffset + header.measuredHeight
            }
            MotionEvent.ACTION_MOVE -> if (mHeaderTouched && (abs(ev.x - mDownX) > mTouchSlop || abs(ev.y - mDownY) > mTouchSlop)) {
                mHeaderTouched = false
            }
            MotionEvent.ACTION_UP -> if (mHeaderTouched && header != null) {
                mHeaderTouched = false
                // The row under the header saw the press; it is cancelled so only the header acts.
                val cancel = MotionEvent.obtain(ev)
                cancel.action = MotionEvent.ACTION_CANCEL
                super.dispatchTouchEvent(cancel)
                cancel.recycle()
                performClickAt(header, ev.x - paddingLeft, ev.y - mHeaderOffset)
                return true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Clicks the topmost clickable visible view at (x, y), given in the view's own coordinates.
     */
    private fun performClickAt(view: View, x: Float, y: Float): Boolean {
        if (view is ViewGroup) {
            for (i in view.childCount - 1 downTo 0) {
                val child = view.getChildAt(i)
                if (child.visibility == View.VISIBLE && x >= child.left && x < child.right && y >= child.top && y < child.bottom
                    && performClickAt(child, x - child.left, y - child.top)) {
                    return true
                }
            }
        }
        return view.isClickable && view.performClick()
    }
}
