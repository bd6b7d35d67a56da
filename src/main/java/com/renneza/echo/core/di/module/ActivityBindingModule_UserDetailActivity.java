/*
 * Makes UserDetailActivity injectable. The nested subcomponent's factory is contributed to the
 * injector-factory map keyed by UserDetailActivity.class, and each subcomponent it builds injects
 * one activity under activity scope.
 */
package com.renneza.echo.core.di.module;

import com.renneza.echo.core.di.scope.ActivityScoped;
import com.renneza.echo.ui.mine.UserDetailActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * <p>
 * UserDetailActivityModule
 */
@Module(subcomponents = ActivityBindingModule_UserDetailActivity.UserDetailActivitySubcomponent.class)
public abstract class ActivityBindingModule_UserDetailActivity {
	
	private ActivityBindingModule_UserDetailActivity() {}
	
	@Binds
	@IntoMap
	@ClassKey(UserDetailActivity.class)
	abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
			ActivityBindingModule_UserDetailActivity.UserDetailActivitySubcomponent.Factory builder);
	
	/**
	 * Scoped bindings here live only as long as this subcomponent. A new subcomponent, and with it
	 * new scoped instances, comes from each factory call.
	 */
	@ActivityScoped
	@Subcomponent
	public interface UserDetailActivitySubcomponent extends AndroidInjector<UserDetailActivity> {
		
		@Subcomponent.Factory
		interface Factory extends AndroidInjector.Factory<UserDetailActivity> {
		}
	}
}
