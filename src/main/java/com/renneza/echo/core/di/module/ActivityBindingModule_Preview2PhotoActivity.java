/*
 * Registers Preview2PhotoActivity for Android injection. Its subcomponent factory is bound into
 * the injector-factory map under Preview2PhotoActivity.class, and the activity-scoped subcomponent
 * it creates injects the activity's fields.
 */
package com.renneza.echo.core.di.module;

import com.renneza.echo.core.di.scope.ActivityScoped;
import com.renneza.echo.ui.media.album.Preview2PhotoActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * <p>
 * Preview2PhotoActivity Module
 */
@Module(subcomponents = ActivityBindingModule_Preview2PhotoActivity.Preview2PhotoActivitySubcomponent.class)
public abstract class ActivityBindingModule_Preview2PhotoActivity {
	
	private ActivityBindingModule_Preview2PhotoActivity() {}
	
	@Binds
	@IntoMap
	@ClassKey(Preview2PhotoActivity.class)
	abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
			ActivityBindingModule_Preview2PhotoActivity.Preview2PhotoActivitySubcomponent.Factory builder);
	
	@ActivityScoped
	@Subcomponent
	public interface Preview2PhotoActivitySubcomponent extends AndroidInjector<Preview2PhotoActivity> {
		
		/**
		 * This factory declares no methods of its own. The inherited create takes the activity as
		 * its bound instance, so the activity itself can be injected inside the subcomponent.
		 */
		@Subcomponent.Factory
		interface Factory extends AndroidInjector.Factory<Preview2PhotoActivity> {
		}
	}
}
