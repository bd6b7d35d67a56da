/*
 * Provides UserManager and DevicesTableManager as singletons built with no dependencies; the POST
 * interceptor in ApiModule and DeviceController receive this same UserManager.
 */
package com.renneza.echo.core.di.module

import com.renneza.echo.core.manager.DevicesTableManager
import com.renneza.echo.core.manager.UserManager

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * Dagger2的UserModule 为用户的设置和登录等提供所有的实例
 */
@Module
class UserModule {

    @Provides
    @Singleton
    fun userManager() : UserManager{
        return UserManager()
    }

    @Provides
    @Singleton
    fun deviceTableManger() : DevicesTableManager{
        return DevicesTableManager()
    }

}
