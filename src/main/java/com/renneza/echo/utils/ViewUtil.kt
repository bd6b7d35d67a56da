/*
 * Two view helpers. One reads the platform's status bar height dimension. The other reveals a view
 * by measuring its full content height, then animating its layout height from zero up to that
 * height, and finally handing sizing back to wrap_content.
 */
package com.renneza.echo.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup

/**
 * View工具类
 */
object ViewUtil {

    /**
     * 状态栏高度，单位px；取不到时为0
     */
    fun getStatusBarHeight(res: Resources): Int {
        val resId = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (resId > 0) res.getDimensionPixelSize(resId) else 0
    }

    /**
     * 展开view：显示出来，高度从0动画到内容高度，结束后恢复为wrap_content
     */
    fun expandView(view: View) {
        // Measures at the parent's width when it is known, so wrapping content gets its real
        // height; a parent not yet laid out (width 0) falls back to an unbounded width.
        val parentWidth = (view.parent as? View)?.width ?: 0
        val widthSpec = if (parentWidth > 0) {
            View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
        } else {
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        }
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val targetHeight = view.measuredHeight

        // The view is collapsed before it becomes visible, so no frame shows it at full height.
        view.layoutParams.height = 0
        view.visibility = View.VISIBLE
        val animator = ValueAnimator.ofInt(0, targetHeight)
        animator.duration = 300
        animator.addUpdateListener {
            view.layoutParams.height = it.animatedValue as Int
            view.requestLayout()
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                view.requestLayout()
            }
        })
        animator.start()
    }
}
