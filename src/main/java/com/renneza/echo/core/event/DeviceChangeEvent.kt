/*
 * Event wrapping one DeviceInfo; the companion factory only forwards to the constructor.
 */
package com.renneza.echo.core.event

import com.renneza.echo.core.bean.DeviceInfo

/**
 * Device change event.
 * 设备选择切换事件
 */
class DeviceChangeEvent(
    val deviceInfo: DeviceInfo
) {
    companion object {
        /**
         *
         * 工具方法
         */
        fun createDeviceChangeEvent(deviceInfo: DeviceInfo): DeviceChangeEvent {
            // Returns a new instance on each call, with no caching.
            return DeviceChangeEvent(deviceInfo)
        }

    }
}
