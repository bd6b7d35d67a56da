package com.renneza.echo.utils

import android.content.Context
import android.net.ConnectivityManager

/**
 * 网络状态工具类
 */
object NetworkHelper {

    /**
     * True when there is an active, connected network. A null context counts as offline.
     * Needs the ACCESS_NETWORK_STATE permission.
     */
    fun isOnline(context: Context?): Boolean {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false
        val info = cm.activeNetworkInfo
        return info != null && info.isConnected
    }
}
