/*
 * Registers the injector for MainActivity in the class-keyed map of injector factories that
 * dagger-android reads when the activity asks to be injected. Unlike the FindPasswordActivity
 * binding, the subcomponent installs a module of its own, so what that module binds can be
 * resolved only inside this subcomponent, not from the app component.
 */
package com.renneza.echo.core.di.module;

import com.renneza.echo.core.di.scope.ActivityScoped;
import com.renneza.echo.ui.home.MainActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * 统一注入 MainActivity
 */

@Module(subcomponents = ActivityBindingModule_MainActivity.MainActivitySubcomponent.class)
public abstract class ActivityBindingModule_MainActivity {
    private ActivityBindingModule_MainActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(MainActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            MainActivitySubcomponent.Factory builder);


    /**
     * MainActivityModule is installed here, so its four fragments are bound only inside this
     * subcomponent.
     */
    @ActivityScoped
    @Subcomponent(modules = MainActivityModule.class)
    public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MainActivity> {}
    }

}
