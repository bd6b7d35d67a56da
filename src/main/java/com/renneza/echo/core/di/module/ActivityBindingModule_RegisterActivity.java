/*
 * Registers RegisterActivity with Android injection. Its subcomponent factory is placed in the
 * class-keyed injector-factory map under RegisterActivity.class, and the resulting activity-scoped
 * subcomponent injects each RegisterActivity.
 */
package com.renneza.echo.core.di.module;

import com.renneza.echo.core.di.scope.ActivityScoped;
import com.renneza.echo.ui.login.RegisterActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * 配置RegisterActivityModule到RegisterActivity中
 *
 */
@Module(subcomponents = ActivityBindingModule_RegisterActivity.RegisterActivitySubcomponent.class)
public abstract class ActivityBindingModule_RegisterActivity {
	
	/**
	 * The constructor is private because the abstract module exposes only declarations, which
	 * Dagger processes without creating an object.
	 */
	private ActivityBindingModule_RegisterActivity() {}
	
	@Binds
	@IntoMap
	@ClassKey(RegisterActivity.class)
	abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
			ActivityBindingModule_RegisterActivity.RegisterActivitySubcomponent.Factory builder);
	
	/**
	 * Activity scope means scoped bindings resolved in this subcomponent are shared only within
	 * one subcomponent instance.
	 */
	@ActivityScoped
	@Subcomponent
	public interface RegisterActivitySubcomponent extends AndroidInjector<RegisterActivity> {
		@Subcomponent.Factory
		interface Factory extends AndroidInjector.Factory<RegisterActivity> {
		}
	}
}
