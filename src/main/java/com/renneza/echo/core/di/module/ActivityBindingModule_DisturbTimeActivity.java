/*
 * Sets up dagger.android injection for DisturbTimeActivity. The module declares a subcomponent for
 * the activity and binds its factory into the class-keyed factory map, from which the dispatching
 * injector picks it up when the activity asks for injection.
 */
package com.renneza.echo.core.di.module;

import com.renneza.echo.core.di.scope.ActivityScoped;
import com.renneza.echo.ui.mine.DisturbTimeActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * 统一注入 DisturbTimeActivity
 */

@Module(subcomponents = ActivityBindingModule_DisturbTimeActivity.DisturbTimeActivitySubcomponent.class)
public abstract class ActivityBindingModule_DisturbTimeActivity {
    /**
     * There is no instance of this class, because Dagger reads its annotations and not objects.
     */
    private ActivityBindingModule_DisturbTimeActivity() {
    }

    /**
     * binds 表示抽象类提供依赖
     * ClassKey 定义类作为 key
     * IntoMap 指定 multibindings，以Map 为例而不是 set
     */
    @Binds
    @IntoMap
    @ClassKey(DisturbTimeActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            DisturbTimeActivitySubcomponent.Factory builder);


    /**
     * ActivityScoped bindings resolve to one shared instance inside each DisturbTimeActivity's
     * subcomponent.
     */
    @ActivityScoped
    @Subcomponent
    public interface DisturbTimeActivitySubcomponent extends AndroidInjector<DisturbTimeActivity> {

        /**
         * Dagger implements this factory; create receives the DisturbTimeActivity and builds a
         * subcomponent that injects it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<DisturbTimeActivity> {}
    }

}
