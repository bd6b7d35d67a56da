/*
 * Registers the injector for FindPasswordActivity. The abstract @Binds method puts the
 * subcomponent's Factory into the multibound map keyed by class, where dagger-android looks it up
 * when the activity asks to be injected. A new subcomponent is created for each activity instance,
 * so its @ActivityScoped bindings live only as long as that one instance's subcomponent.
 */
package com.renneza.echo.core.di.module;

import com.renneza.echo.core.di.scope.ActivityScoped;
import com.renneza.echo.ui.login.FindPasswordActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * 统一注入 FindPasswordActivity
 */

@Module(subcomponents = ActivityBindingModule_FindPasswordActivity.FindPasswordActivitySubcomponent.class)
public abstract class ActivityBindingModule_FindPasswordActivity {
    private ActivityBindingModule_FindPasswordActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(FindPasswordActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            FindPasswordActivitySubcomponent.Factory builder);


    @ActivityScoped
    @Subcomponent
    public interface FindPasswordActivitySubcomponent extends AndroidInjector<FindPasswordActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FindPasswordActivity> {}
    }

}
