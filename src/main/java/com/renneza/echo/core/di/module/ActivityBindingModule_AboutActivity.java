/*
 * Wires AboutActivity into dagger.android injection. It declares a subcomponent for the activity
 * and enters that subcomponent's factory into the class-keyed factory map, which the dispatching
 * injector searches when the activity requests injection.
 */
package com.renneza.echo.core.di.module;

import com.renneza.echo.core.di.scope.ActivityScoped;
import com.renneza.echo.ui.mine.AboutActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * 统一注入 AboutActivity
 */

@Module(subcomponents = ActivityBindingModule_AboutActivity.AboutActivitySubcomponent.class)
public abstract class ActivityBindingModule_AboutActivity {
    /**
     * Never instantiated, because Dagger reads the module only through its annotations.
     */
    private ActivityBindingModule_AboutActivity() {
    }

    /**
     * binds 表示抽象类提供依赖
     * ClassKey 定义类作为 key
     * IntoMap 指定 multibindings，以Map 为例而不是 set
     */
    @Binds
    @IntoMap
    @ClassKey(AboutActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            AboutActivitySubcomponent.Factory builder);


    /**
     * Bindings marked ActivityScoped get one instance per subcomponent, which means one per
     * injected activity.
     */
    @ActivityScoped
    @Subcomponent
    public interface AboutActivitySubcomponent extends AndroidInjector<AboutActivity> {

        /**
         * Dagger implements this factory, and create(activity) binds that instance into the new
         * subcomponent.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AboutActivity> {}
    }

}
