package com.renneza.echo.core.manager

import android.content.Context

import com.google.gson.Gson

class UserSettingManager(
    private val context: Context,
    private val gson: Gson,
) {
    private val sharedPreferences = context.getSharedPreferences("user_setting", Context.MODE_PRIVATE)

    val userSettingMap = mutableMapOf<String, UserSetting>()

    /**
     * Every caller gets the one cached setting, which saveUserSetting writes: read from storage on
     * the first load, or a default for a user with nothing stored.
     */
    fun loadUserSetting(userId: String) : UserSetting {

        userSettingMap[userId]?.let { return it }

        val settingJson = sharedPreferences.getString(userId, null)

        settingJson?.let { json ->

            userSettingMap[userId] = gson.fromJson<UserSetting>(json, UserSetting::class.java)

            userSettingMap[userId]?.let {
                return it
            }
        }

        return UserSetting().also { userSettingMap[userId] = it }
    }

    fun saveUserSetting(userId: String) {
        var setting = if(userSettingMap.containsKey(userId)) {
            userSettingMap[userId]!!
        } else {
            UserSetting()
        }

        // apply() updates memory at once and writes to disk in the background.
        sharedPreferences.edit().putString(userId, gson.toJson(setting)).apply()
    }
}
