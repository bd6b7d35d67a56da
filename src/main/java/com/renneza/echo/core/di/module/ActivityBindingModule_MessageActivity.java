/*
 * Provides dagger.android injection for MessageActivity. A subcomponent is declared for the
 * activity, and its factory is placed in the class-keyed injector factory map, from which the
 * dispatching injector takes it when the activity requests injection.
 */
package com.renneza.echo.core.di.module;

import com.renneza.echo.core.di.scope.ActivityScoped;
import com.renneza.echo.ui.message.MessageActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * 统一注入 MessageActivity
 */

@Module(subcomponents = ActivityBindingModule_MessageActivity.MessageActivitySubcomponent.class)
public abstract class ActivityBindingModule_MessageActivity {
    /**
     * The private constructor blocks instances; Dagger reads the module only as annotations.
     */
    private ActivityBindingModule_MessageActivity() {
    }

    /**
     * binds 表示抽象类提供依赖
     * ClassKey 定义类作为 key
     * IntoMap 指定 multibindings，以Map 为例而不是 set
     */
    @Binds
    @IntoMap
    @ClassKey(MessageActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            MessageActivitySubcomponent.Factory builder);


    /**
     * A new subcomponent per injection means ActivityScoped objects live once per MessageActivity.
     */
    @ActivityScoped
    @Subcomponent
    public interface MessageActivitySubcomponent extends AndroidInjector<MessageActivity> {

        /**
         * Dagger implements this factory; create takes the activity and builds the subcomponent
         * that injects it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MessageActivity> {}
    }

}
