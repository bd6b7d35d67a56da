/*
 * Forwards messages to android.util.Log with the tag defaulting to LogUtil's canonical class name;
 * since tag comes first, callers must pass msg by name to use that default.
 */
package com.renneza.echo.utils

import android.util.Log

class LogUtil {

    companion object {

        fun d(tag: String? = LogUtil::class.java.canonicalName, msg: String?) {
            Log.d(tag, msg)
        }

        fun e(tag: String? = LogUtil::class.java.canonicalName, msg: String?) {
            Log.d(tag, msg)
        }

        fun i(tag: String? = LogUtil::class.java.canonicalName, msg: String?) {
            Log.d(tag, msg)
        }

        fun e(tag: String? = LogUtil::class.java.canonicalName, msg: Throwable) {
            Log.d(tag, msg.toString())
        }
    }
}
