/*
 * Lets CycleSelectActivity be field-injected through dagger.android. A subcomponent is declared
 * for the activity, and its factory is contributed under the CycleSelectActivity class key to the
 * map that the dispatching injector consults when the activity is injected.
 */
package com.renneza.echo.core.di.module;

import com.renneza.echo.core.di.scope.ActivityScoped;
import com.renneza.echo.ui.mine.CycleSelectActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * 统一注入 CycleSelectActivity
 */

@Module(subcomponents = ActivityBindingModule_CycleSelectActivity.CycleSelectActivitySubcomponent.class)
public abstract class ActivityBindingModule_CycleSelectActivity {
    /**
     * The constructor is private because Dagger uses only the module's annotated declarations.
     */
    private ActivityBindingModule_CycleSelectActivity() {
    }

    /**
     * binds 表示抽象类提供依赖
     * ClassKey 定义类作为 key
     * IntoMap 指定 multibindings，以Map 为例而不是 set
     */
    @Binds
    @IntoMap
    @ClassKey(CycleSelectActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            CycleSelectActivitySubcomponent.Factory builder);


    /**
     * One subcomponent is made per injection, so ActivityScoped objects stay single for that
     * activity instance.
     */
    @ActivityScoped
    @Subcomponent
    public interface CycleSelectActivitySubcomponent extends AndroidInjector<CycleSelectActivity> {

        /**
         * Dagger implements this factory; create takes the activity and returns an injector bound
         * to it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CycleSelectActivity> {}
    }

}
