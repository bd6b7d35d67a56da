/*
 * A ViewPager whose swiping stays off until setPagingEnabled(true) is called. Both touch handling
 * and interception defer to ViewPager only while the flag is set.
 */
package com.renneza.echo.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * 不能滑动的viewpager
 */
class NoScrollViewPager : ViewPager {
    /**
     * Starts false, so a newly created pager ignores swipes and pages change only from code such
     * as setCurrentItem.
     */
    private var isPagingEnabled = false
    constructor(context: Context) : super(context)
    constructor(context: Context,attrs: AttributeSet) : super(context,attrs)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        /**
        这个方法是在isPagingEnabled为true的状态下，false->不让viewpager滑动，ture->让viewpager滑动
         **/
        return if (isPagingEnabled) {
            super.onTouchEvent(event)
        } else {
            false
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (isPagingEnabled) {
            super.onInterceptTouchEvent(event)
        } else {
            // Not intercepting leaves touches to the children, so taps on page content still work
            // while swiping is off.
            false
        }
    }

    fun setPagingEnabled(enabled: Boolean) {
        isPagingEnabled = enabled
    }
}
