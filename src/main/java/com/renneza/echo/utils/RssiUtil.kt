/*
 * Estimates distance in metres from RSSI with a log-distance path-loss model.
 */
package com.renneza.echo.utils

/**
 * 通过rssi计算，得到距离
 */
object RssiUtil {
    // 路径损耗指数
    private var N_VALUE = 2.5
    // 它代表在一米距离时接收设备收到的强度
    private var A_VALUE = 50.0

    // 根据Rssi获取距离 返回结果为m
    fun getDistance(rssi: Int): Float {
        // rssi -60: (60-50)/25 = 0.4, so 10^0.4 ≈ 2.51 m.
        return Math.pow(10.0, (Math.abs(rssi) - A_VALUE) / (10 * N_VALUE)).toFloat()
    }
}
