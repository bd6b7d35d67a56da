/*
 * Makes HelpPlanActivity injectable through dagger.android. The module declares a subcomponent for
 * the activity and contributes its factory under the activity's class key to the map that the
 * dispatching injector searches at injection time.
 */
package com.renneza.echo.core.di.module;

import com.renneza.echo.core.di.scope.ActivityScoped;
import com.renneza.echo.ui.mine.HelpPlanActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * 统一注入 HelpPlanActivity
 */

@Module(subcomponents = ActivityBindingModule_HelpPlanActivity.HelpPlanActivitySubcomponent.class)
public abstract class ActivityBindingModule_HelpPlanActivity {
    /**
     * Nothing creates this module; Dagger reads only its annotated members.
     */
    private ActivityBindingModule_HelpPlanActivity() {
    }

    /**
     * binds 表示抽象类提供依赖
     * ClassKey 定义类作为 key
     * IntoMap 指定 multibindings，以Map 为例而不是 set
     */
    @Binds
    @IntoMap
    @ClassKey(HelpPlanActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            HelpPlanActivitySubcomponent.Factory builder);


    /**
     * ActivityScoped bindings keep one instance per HelpPlanActivity subcomponent, so they are not
     * shared between activities.
     */
    @ActivityScoped
    @Subcomponent
    public interface HelpPlanActivitySubcomponent extends AndroidInjector<HelpPlanActivity> {

        /**
         * Dagger implements this factory; create takes the HelpPlanActivity instance and builds
         * its subcomponent.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<HelpPlanActivity> {}
    }

}
