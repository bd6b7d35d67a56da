/*
 * Hooks GoogleMapActivity into dagger.android injection. The module declares a subcomponent for it
 * and registers that subcomponent's factory in the map keyed by activity class, where the
 * dispatching injector finds it once the activity asks to be injected.
 */
package com.renneza.echo.core.di.module;

import com.renneza.echo.core.di.scope.ActivityScoped;
import com.renneza.echo.ui.map.GoogleMapActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * 统一注入 GoogleMapActivity
 */

@Module(subcomponents = ActivityBindingModule_GoogleMapActivity.GoogleMapActivitySubcomponent.class)
public abstract class ActivityBindingModule_GoogleMapActivity {
    /**
     * The constructor is private since Dagger never needs an instance of this module.
     */
    private ActivityBindingModule_GoogleMapActivity() {
    }

    /**
     * binds 表示抽象类提供依赖
     * ClassKey 定义类作为 key
     * IntoMap 指定 multibindings，以Map 为例而不是 set
     */
    @Binds
    @IntoMap
    @ClassKey(GoogleMapActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            GoogleMapActivitySubcomponent.Factory builder);


    /**
     * A fresh subcomponent per injection gives ActivityScoped objects the lifetime of one
     * GoogleMapActivity.
     */
    @ActivityScoped
    @Subcomponent
    public interface GoogleMapActivitySubcomponent extends AndroidInjector<GoogleMapActivity> {

        /**
         * Dagger implements this factory; create binds the activity and returns its injector.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<GoogleMapActivity> {}
    }

}
