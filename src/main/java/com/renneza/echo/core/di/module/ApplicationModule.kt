/*
 * Binds Context to the Application, so every Context injected from this graph is the application
 * context, never an activity.
 */
package com.renneza.echo.core.di.module

import android.app.Application
import android.content.Context

import dagger.Binds
import dagger.Module

/**
 *  Dagger2的Application Module 为Application提供所有的实例
 */
@Module
abstract class ApplicationModule {

    @Binds
    internal abstract fun bindContext(app: Application) : Context
}
