/*
 * Wires HistoryLocationActivity into dagger.android. The declared subcomponent does the field
 * injection, and the binding below files that subcomponent's factory under the
 * HistoryLocationActivity class in the factory map, which the dispatching injector consults when
 * the activity requests injection.
 */
package com.renneza.echo.core.di.module;

import com.renneza.echo.core.di.scope.ActivityScoped;
import com.renneza.echo.ui.map.HistoryLocationActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * 统一注入 HistoryLocationActivity
 */

@Module(subcomponents = ActivityBindingModule_HistoryLocationActivity.HistoryLocationActivitySubcomponent.class)
public abstract class ActivityBindingModule_HistoryLocationActivity {
    /**
     * The private constructor prevents instances, because the module exists only for its
     * annotations.
     */
    private ActivityBindingModule_HistoryLocationActivity() {
    }

    /**
     * binds 表示抽象类提供依赖
     * ClassKey 定义类作为 key
     * IntoMap 指定 multibindings，以Map 为例而不是 set
     */
    @Binds
    @IntoMap
    @ClassKey(HistoryLocationActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            HistoryLocationActivitySubcomponent.Factory builder);


    /**
     * Each HistoryLocationActivity gets its own subcomponent, so ActivityScoped objects are single
     * within that activity.
     */
    @ActivityScoped
    @Subcomponent
    public interface HistoryLocationActivitySubcomponent extends AndroidInjector<HistoryLocationActivity> {

        /**
         * Dagger implements this factory; create binds the activity instance and returns its
         * injector.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<HistoryLocationActivity> {}
    }

}
