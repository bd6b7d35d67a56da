package com.renneza.echo.core.manager

import android.content.Context

import com.google.gson.Gson

/**
 * @Description: 设备设置(喜好)管理类
 */
class DeviceSettingManager(
    private val context: Context,
    private val gson: Gson,
) {

    private val sharedPreferences = context.getSharedPreferences("device_setting", Context.MODE_PRIVATE)

    val deviceSettingMap = mutableMapOf<String, DeviceSetting>()

    /**
     * Every caller gets the one cached setting, which saveDeviceSetting writes: read from storage on
     * the first load, or a default for a tag with nothing stored.
     */
    fun loadDeviceSetting(address: String) : DeviceSetting {

        deviceSettingMap[address]?.let { return it }

        val settingJson = sharedPreferences.getString(address, null)

        settingJson?.let { json ->

            deviceSettingMap[address] = gson.fromJson<DeviceSetting>(json, DeviceSetting::class.java)

            deviceSettingMap[address]?.let {
                return it
            }
        }

        return DeviceSetting().also { deviceSettingMap[address] = it }
    }

    fun saveDeviceSetting(address: String) {
        var setting = if(deviceSettingMap.containsKey(address)) {
            deviceSettingMap[address]!!
        } else {
            DeviceSetting()
        }

        // apply() updates memory at once and writes to disk in the background.
        sharedPreferences.edit().putString(address, gson.toJson(setting)).apply()
    }
}
