/*
 * Keeps one shared Toast, created by init, and reuses it in every show call, so a new message
 * replaces the text of the same toast. init must run before show, or the lateinit field throws.
 */
package com.renneza.echo.utils

import android.content.Context
import android.widget.Toast

/**
 * Toast工具类
 */
object ToastUtil {

    internal lateinit var mToast: Toast

    fun init(context: Context) {
        mToast = Toast.makeText(context, "", Toast.LENGTH_SHORT)
    }

    @JvmOverloads
    fun show(message: String?, duration: Int = Toast.LENGTH_SHORT) {
        message ?: return
        mToast.setText(message)
        mToast.duration = duration
        mToast.show()
    }

    @JvmOverloads
    fun show(messageId: Int, duration: Int = Toast.LENGTH_SHORT) {
        mToast.setText(messageId)
        mToast.duration = duration
        mToast.show()
    }
}
