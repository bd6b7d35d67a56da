/*
 * Declares dagger.android injectors for three services. Without a scope annotation their
 * subcomponents are unscoped and cannot hold scoped bindings of their own, so they draw only on
 * the application graph.
 */
package com.renneza.echo.core.di.module

import com.renneza.echo.service.HelpPlanService
import com.renneza.echo.service.MediaService
import com.renneza.echo.service.RecordService

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Service Module
 *
 */
@Module
abstract class ServiceBindingModule{

    @ContributesAndroidInjector
    abstract fun mediaService() : MediaService

    @ContributesAndroidInjector
    abstract fun helpPlanService() : HelpPlanService

    @ContributesAndroidInjector
    abstract fun recordService() : RecordService


}
