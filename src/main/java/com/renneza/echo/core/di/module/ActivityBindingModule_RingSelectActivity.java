/*
 * Adds RingSelectActivity to the injector-factory map. The binding uses RingSelectActivity.class
 * as its key and the nested subcomponent's factory as its value, and that activity-scoped
 * subcomponent injects the activity.
 */
package com.renneza.echo.core.di.module;

import com.renneza.echo.core.di.scope.ActivityScoped;
import com.renneza.echo.ui.mine.RingSelectActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * <p>
 * RingSelectActivity Module
 */
@Module(subcomponents = ActivityBindingModule_RingSelectActivity.RingSelectActivitySubcomponent.class)
public abstract class ActivityBindingModule_RingSelectActivity {
	
	private ActivityBindingModule_RingSelectActivity() {}
	
	/**
	 * This entry is looked up by the exact runtime class of the activity being injected. If the
	 * key and the activity class differ, no factory is found for it.
	 */
	@Binds
	@IntoMap
	@ClassKey(RingSelectActivity.class)
	abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
			ActivityBindingModule_RingSelectActivity.RingSelectActivitySubcomponent.Factory builder);
	
	@ActivityScoped
	@Subcomponent
	public interface RingSelectActivitySubcomponent extends AndroidInjector<RingSelectActivity> {
		
		/**
		 * The empty factory interface relies on the inherited create, which receives the
		 * RingSelectActivity instance.
		 */
		@Subcomponent.Factory
		interface Factory extends AndroidInjector.Factory<RingSelectActivity> {
		}
	}
}
