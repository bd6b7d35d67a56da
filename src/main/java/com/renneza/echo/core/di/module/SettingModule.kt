/*
 * Provides both settings managers as singletons, each built from the application Context and the
 * shared Gson, so every injection site receives the same instance.
 */
package com.renneza.echo.core.di.module

import android.content.Context

import com.renneza.echo.core.manager.DeviceSettingManager
import com.renneza.echo.core.manager.UserSettingManager
import com.google.gson.Gson

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * Dagger2的Setting Module 为Setting提供所有的实例
 */
@Module
class SettingModule {

    @Provides
    @Singleton
    fun deviceSettingManager(context: Context, gson: Gson) : DeviceSettingManager {
        return DeviceSettingManager(context, gson)
    }

    @Provides
    @Singleton
    fun userSettingManager(context: Context, gson: Gson) : UserSettingManager {
        return UserSettingManager(context, gson)
    }
}
