/*
 * Supplies the Bluetooth and location singletons. DeviceController is assembled from the
 * configured BleManager, MapUtil, the user managers and ApiService, so it shares one instance of
 * each with the rest of the app.
 */
package com.renneza.echo.core.di.module

import android.app.Application
import android.content.Context
import android.location.LocationManager

import com.clj.fastble.BleManager
import com.renneza.echo.core.api.ApiService
import com.renneza.echo.core.manager.UserManager
import com.renneza.echo.core.manager.UserSettingManager
import com.renneza.echo.ui.base.DeviceController
import com.renneza.echo.utils.MapUtil

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * Dagger2的Bluetooth 为Bluetooth提供所有的实例
 */
@Module
class BluetoothModule {

    @Provides
    @Singleton
    fun bluetoothHelper(context: Context,
                        application: Application,
                        bleManager: BleManager,
                        userManager: UserManager,
                        userSettingManager: UserSettingManager,
                        mapUtil: MapUtil,
                        apiService: ApiService) : DeviceController{
        return DeviceController(context, application, bleManager, userManager, userSettingManager, mapUtil,
                apiService)
    }

    @Provides
    @Singleton
    fun bleManager(application: Application) : BleManager{
        // BleManager is the library's own process-wide instance. init must run with the
        // Application before use, and the settings below change that shared instance for every
        // caller.
        val bleManager = BleManager.getInstance()

        bleManager.init(application)
        // Split writes use 20-byte packets. Connect attempts time out after 1000L * 60 = 60,000
        // ms, and other operations time out after 10 * 1000 = 10,000 ms.
        bleManager.enableLog(true)
                .setSplitWriteNum(20)
                .setConnectOverTime(1000L * 60)
                .setOperateTimeout(10 * 1000)
        return bleManager
    }

    @Provides
    @Singleton
    fun locationManager(context: Context) : LocationManager{
        return context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    @Provides
    @Singleton
    fun mapUtil(context: Context) : MapUtil{
        return MapUtil(context)
    }
}
