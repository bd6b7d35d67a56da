/*
 * Gives FeedbackActivity dagger.android injection. The module declares the activity's
 * subcomponent, and the binding places that subcomponent's factory into the map keyed by activity
 * class, where the dispatching injector finds it at injection time.
 */
package com.renneza.echo.core.di.module;

import com.renneza.echo.core.di.scope.ActivityScoped;
import com.renneza.echo.ui.mine.FeedbackActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * 统一注入 FeedbackActivity
 */

@Module(subcomponents = ActivityBindingModule_FeedbackActivity.FeedbackActivitySubcomponent.class)
public abstract class ActivityBindingModule_FeedbackActivity {
    /**
     * The private constructor keeps the module from being instantiated; Dagger needs only its
     * annotations.
     */
    private ActivityBindingModule_FeedbackActivity() {
    }

    /**
     * binds 表示抽象类提供依赖
     * ClassKey 定义类作为 key
     * IntoMap 指定 multibindings，以Map 为例而不是 set
     */
    @Binds
    @IntoMap
    @ClassKey(FeedbackActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            FeedbackActivitySubcomponent.Factory builder);


    /**
     * Every FeedbackActivity injection builds a new subcomponent, so ActivityScoped values are per
     * activity.
     */
    @ActivityScoped
    @Subcomponent
    public interface FeedbackActivitySubcomponent extends AndroidInjector<FeedbackActivity> {

        /**
         * Dagger implements this factory; create takes the activity and returns the injector that
         * sets its fields.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FeedbackActivity> {}
    }

}
