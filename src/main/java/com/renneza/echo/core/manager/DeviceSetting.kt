/*
 * Per-device alarm preferences, kept by DeviceSettingManager as JSON under each address.
 */
package com.renneza.echo.core.manager

class DeviceSetting {

    var alarmDistance = 20

    var alarmRingPath :String? = null

    val alarmRingList = mutableListOf<String>()
}
