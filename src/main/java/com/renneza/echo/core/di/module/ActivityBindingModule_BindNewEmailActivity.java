/*
 * Provides dagger.android injection for BindNewEmailActivity. A subcomponent is declared for the
 * activity, and its factory is added to the class-keyed map of injector factories, which the
 * dispatching injector reads when the activity requests injection.
 */
package com.renneza.echo.core.di.module;

import com.renneza.echo.core.di.scope.ActivityScoped;
import com.renneza.echo.ui.mine.BindNewEmailActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * 统一注入 BindNewEmailActivity
 */

@Module(subcomponents = ActivityBindingModule_BindNewEmailActivity.BindNewEmailActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindNewEmailActivity {
    /**
     * The private constructor makes sure nothing creates this module, which Dagger reads only for
     * its annotations.
     */
    private ActivityBindingModule_BindNewEmailActivity() {
    }

    /**
     * binds 表示抽象类提供依赖
     * ClassKey 定义类作为 key
     * IntoMap 指定 multibindings，以Map 为例而不是 set
     */
    @Binds
    @IntoMap
    @ClassKey(BindNewEmailActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            BindNewEmailActivitySubcomponent.Factory builder);


    /**
     * Because a new subcomponent is built per injection, ActivityScoped bindings hold one instance
     * per BindNewEmailActivity.
     */
    @ActivityScoped
    @Subcomponent
    public interface BindNewEmailActivitySubcomponent extends AndroidInjector<BindNewEmailActivity> {

        /**
         * Dagger implements this factory; create binds the given activity and yields its injector.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BindNewEmailActivity> {}
    }

}
