/*
 * Registers CameraActivity for dagger.android injection. The module declares the activity's
 * subcomponent and places that subcomponent's factory into the map keyed by activity class, where
 * the dispatching injector looks for it.
 */
package com.renneza.echo.core.di.module;

import com.renneza.echo.core.di.scope.ActivityScoped;
import com.renneza.echo.ui.media.camera.CameraActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * 统一注入 CameraActivity
 */

@Module(subcomponents = ActivityBindingModule_CameraActivity.CameraActivitySubcomponent.class)
public abstract class ActivityBindingModule_CameraActivity {
    /**
     * Never instantiated; Dagger reads only what is declared here.
     */
    private ActivityBindingModule_CameraActivity() {
    }

    /**
     * binds 表示抽象类提供依赖
     * ClassKey 定义类作为 key
     * IntoMap 指定 multibindings，以Map 为例而不是 set
     */
    @Binds
    @IntoMap
    @ClassKey(CameraActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            CameraActivitySubcomponent.Factory builder);


    /**
     * ActivityScoped bindings get one instance within each CameraActivity's subcomponent.
     */
    @ActivityScoped
    @Subcomponent
    public interface CameraActivitySubcomponent extends AndroidInjector<CameraActivity> {

        /**
         * Dagger implements this factory; create(activity) binds the CameraActivity and returns
         * its injector.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CameraActivity> {}
    }

}
