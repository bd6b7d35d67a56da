/*
 * Declares the app-wide Dagger component whose listed modules supply app-level objects plus the
 * per-activity and per-service injectors. The Builder must get the Application through
 * application() before build(), and that exact object is then served wherever an Application is
 * injected. With @Singleton, bindings scoped the same way keep one instance for the life of the
 * component.
 */
package com.renneza.echo.core.di

import android.app.Application

import com.renneza.echo.App
import com.renneza.echo.core.di.module.ActivityBindingModule
import com.renneza.echo.core.di.module.ApiModule
import com.renneza.echo.core.di.module.ApplicationModule
import com.renneza.echo.core.di.module.BluetoothModule
import com.renneza.echo.core.di.module.ServiceBindingModule
import com.renneza.echo.core.di.module.SettingModule
import com.renneza.echo.core.di.module.UserModule

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule

import javax.inject.Singleton

/**
 * 应用的根组件，DaggerAppComponent 是它的实现
 */
@Singleton
@Component(modules = [
    AndroidSupportInjectionModule::class,
    ApplicationModule::class,
    ApiModule::class,
    UserModule::class,
    SettingModule::class,
    BluetoothModule::class,
    ActivityBindingModule::class,
    ServiceBindingModule::class])
/**
 * Extending AndroidInjector<App> gives the component an inject(App) method that fills App's
 * injected fields.
 */
interface AppComponent : AndroidInjector<App> {

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun application(application: Application): Builder

        fun build(): AppComponent
    }
}
