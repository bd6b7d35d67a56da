/*
 * Hooks BindAccountActivity into dagger.android injection. Its subcomponent performs the field
 * injection, and the factory binding registers that subcomponent's factory under the activity's
 * class in the map the dispatching injector consults when injecting.
 */
package com.renneza.echo.core.di.module;

import com.renneza.echo.core.di.scope.ActivityScoped;
import com.renneza.echo.ui.mine.BindAccountActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * 统一注入 BindAccountActivity
 */

@Module(subcomponents = ActivityBindingModule_BindAccountActivity.BindAccountActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindAccountActivity {
    /**
     * The constructor is never called, because Dagger consumes only the annotations.
     */
    private ActivityBindingModule_BindAccountActivity() {
    }

    /**
     * binds 表示抽象类提供依赖
     * ClassKey 定义类作为 key
     * IntoMap 指定 multibindings，以Map 为例而不是 set
     */
    @Binds
    @IntoMap
    @ClassKey(BindAccountActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            BindAccountActivitySubcomponent.Factory builder);


    /**
     * ActivityScoped objects are created once for each BindAccountActivity subcomponent and are
     * reused inside it.
     */
    @ActivityScoped
    @Subcomponent
    public interface BindAccountActivitySubcomponent extends AndroidInjector<BindAccountActivity> {

        /**
         * Dagger implements this factory; create takes the activity instance and returns the
         * injector that fills its fields.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BindAccountActivity> {}
    }

}
