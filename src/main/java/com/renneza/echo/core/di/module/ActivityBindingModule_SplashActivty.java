/*
 * Wires SplashActivity into Dagger's Android injection. The module under this name binds its
 * subcomponent factory into the class-keyed map at SplashActivity.class, and that activity-scoped
 * subcomponent then injects the activity.
 */
package com.renneza.echo.core.di.module;

import com.renneza.echo.core.di.scope.ActivityScoped;
import com.renneza.echo.ui.SplashActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * <p>
 * SplashActivty Module
 */
@Module(subcomponents = ActivityBindingModule_SplashActivty.SplashActivitySubcomponent.class)
public abstract class ActivityBindingModule_SplashActivty {
	
	private ActivityBindingModule_SplashActivty() {}
	
	/**
	 * The key is SplashActivity.class, not the module's own class name. Injection finds this entry
	 * through the activity's class.
	 */
	@Binds
	@IntoMap
	@ClassKey(SplashActivity.class)
	abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
			ActivityBindingModule_SplashActivty.SplashActivitySubcomponent.Factory builder);
	
	@ActivityScoped
	@Subcomponent
	public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
		@Subcomponent.Factory
		interface Factory extends AndroidInjector.Factory<SplashActivity> {
		}
		
	}
}
