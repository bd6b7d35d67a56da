/*
 * Lets AboutUsActivity have its fields injected through dagger.android. The module names an
 * activity subcomponent and contributes its factory to the map keyed by activity class, where the
 * dispatching injector looks it up at injection time.
 */
package com.renneza.echo.core.di.module;

import com.renneza.echo.core.di.scope.ActivityScoped;
import com.renneza.echo.ui.mine.AboutUsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * 统一注入 AboutUsActivity
 */

@Module(subcomponents = ActivityBindingModule_AboutUsActivity.AboutUsActivitySubcomponent.class)
public abstract class ActivityBindingModule_AboutUsActivity {
    /**
     * The private constructor blocks instances, since Dagger uses only the annotated declarations.
     */
    private ActivityBindingModule_AboutUsActivity() {
    }

    /**
     * binds 表示抽象类提供依赖
     * ClassKey 定义类作为 key
     * IntoMap 指定 multibindings，以Map 为例而不是 set
     */
    @Binds
    @IntoMap
    @ClassKey(AboutUsActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            AboutUsActivitySubcomponent.Factory builder);


    /**
     * A fresh subcomponent is made for each injection, so ActivityScoped objects live as long as
     * that one AboutUsActivity.
     */
    @ActivityScoped
    @Subcomponent
    public interface AboutUsActivitySubcomponent extends AndroidInjector<AboutUsActivity> {

        /**
         * Dagger implements this factory; its create call takes the AboutUsActivity and returns
         * the injector for it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AboutUsActivity> {}
    }

}
