/*
 * Hooks WebActivity into Dagger's Android injection. The subcomponent factory declared below
 * becomes the injector-factory map entry for WebActivity.class, and its activity-scoped
 * subcomponent injects each WebActivity.
 */
package com.renneza.echo.core.di.module;

import com.renneza.echo.core.di.scope.ActivityScoped;
import com.renneza.echo.ui.mine.WebActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * <p>
 * WebActivityModule
 *
 */
@Module(subcomponents = ActivityBindingModule_WebActivity.WebActivitySubcomponent.class)
public abstract class ActivityBindingModule_WebActivity {
	
	private ActivityBindingModule_WebActivity() {}
	
	@Binds
	@IntoMap
	@ClassKey(WebActivity.class)
	abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
			ActivityBindingModule_WebActivity.WebActivitySubcomponent.Factory builder);
	
	/**
	 * The subcomponent declares no modules, so injection here draws only on the parent graph plus
	 * the bound WebActivity.
	 */
	@ActivityScoped
	@Subcomponent
	public interface WebActivitySubcomponent extends AndroidInjector<WebActivity> {
		
		@Subcomponent.Factory
		interface Factory extends AndroidInjector.Factory<WebActivity> {
		}
	}
}
