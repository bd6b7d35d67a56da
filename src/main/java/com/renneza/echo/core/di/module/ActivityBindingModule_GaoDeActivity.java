/*
 * Registers GaoDeActivity with dagger.android. A subcomponent is declared for the activity, and
 * its factory goes into the class-keyed injector factory map, which the dispatching injector reads
 * when the activity requests injection.
 */
package com.renneza.echo.core.di.module;

import com.renneza.echo.core.di.scope.ActivityScoped;
import com.renneza.echo.ui.map.GaoDeActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * 统一注入 GaoDeActivity
 */

@Module(subcomponents = ActivityBindingModule_GaoDeActivity.GaoDeActivitySubcomponent.class)
public abstract class ActivityBindingModule_GaoDeActivity {
    /**
     * Never instantiated; Dagger reads the module only by its annotations.
     */
    private ActivityBindingModule_GaoDeActivity() {
    }

    /**
     * binds 表示抽象类提供依赖
     * ClassKey 定义类作为 key
     * IntoMap 指定 multibindings，以Map 为例而不是 set
     */
    @Binds
    @IntoMap
    @ClassKey(GaoDeActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            GaoDeActivitySubcomponent.Factory builder);


    /**
     * ActivityScoped bindings yield one instance within each GaoDeActivity's subcomponent.
     */
    @ActivityScoped
    @Subcomponent
    public interface GaoDeActivitySubcomponent extends AndroidInjector<GaoDeActivity> {

        /**
         * Dagger implements this factory; create(activity) binds the GaoDeActivity into the graph.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<GaoDeActivity> {}
    }

}
