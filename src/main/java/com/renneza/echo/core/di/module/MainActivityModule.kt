/*
 * Declares injectors for four fragments, each in its own @FragmentScoped subcomponent. This module
 * is installed only on MainActivity's injector, so these subcomponents nest inside that activity's
 * subcomponent and the fragments are resolved through it.
 */
package com.renneza.echo.core.di.module

import com.renneza.echo.core.di.scope.FragmentScoped
import com.renneza.echo.ui.home.fragment.EquipmentFragment
import com.renneza.echo.ui.home.fragment.MediaFragment
import com.renneza.echo.ui.home.fragment.SettingFragment
import com.renneza.echo.ui.home.fragment.TagListFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class MainActivityModule{

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun equipment(): EquipmentFragment


    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun tagList(): TagListFragment

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun setting(): SettingFragment

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun media(): MediaFragment

}
