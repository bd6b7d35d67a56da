/*
 * Gets the status bar height in pixels by passing the context's resources to ViewUtil.
 */
package com.renneza.echo.utils

import android.content.Context

/**
 * 尺寸测量工具类
 */
object MeasureUtils {

    /**
     * 状态栏高度，单位px
     */
    fun getStatusBarHeight(context: Context): Int {
        return ViewUtil.getStatusBarHeight(context.resources)
    }
}
