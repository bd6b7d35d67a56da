/*
 * Connects AlarmSettingActivity to dagger.android. The declared subcomponent injects the activity,
 * and the binding below files the subcomponent's factory under the AlarmSettingActivity class key,
 * so the dispatching injector can find it when the activity asks to be injected.
 */
package com.renneza.echo.core.di.module;

import com.renneza.echo.core.di.scope.ActivityScoped;
import com.renneza.echo.ui.mine.AlarmSettingActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * 统一注入 AlarmSettingActivity
 */

@Module(subcomponents = ActivityBindingModule_AlarmSettingActivity.AlarmSettingActivitySubcomponent.class)
public abstract class ActivityBindingModule_AlarmSettingActivity {
    /**
     * There is no instance of this module, because Dagger only reads its annotations.
     */
    private ActivityBindingModule_AlarmSettingActivity() {
    }

    /**
     * binds 表示抽象类提供依赖
     * ClassKey 定义类作为 key
     * IntoMap 指定 multibindings，以Map 为例而不是 set
     */
    @Binds
    @IntoMap
    @ClassKey(AlarmSettingActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            AlarmSettingActivitySubcomponent.Factory builder);


    /**
     * ActivityScoped bindings are shared within one AlarmSettingActivity's subcomponent and are
     * not shared across activities.
     */
    @ActivityScoped
    @Subcomponent
    public interface AlarmSettingActivitySubcomponent extends AndroidInjector<AlarmSettingActivity> {

        /**
         * Dagger implements this factory; create receives the activity instance and builds the
         * subcomponent around it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AlarmSettingActivity> {}
    }

}
