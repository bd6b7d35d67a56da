/*
 * Connects MineActivity to Dagger's Android injection. The activity-scoped subcomponent declared
 * here injects a MineActivity, and the subcomponent's factory is stored in the class-keyed map of
 * injector factories under MineActivity.class.
 */
package com.renneza.echo.core.di.module;

import com.renneza.echo.core.di.scope.ActivityScoped;
import com.renneza.echo.ui.mine.MineActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * 配置MineActivityModule到MineActivity中
 *
 */
@Module(subcomponents = ActivityBindingModule_MineActivity.MineActivitySubcomponent.class)
public abstract class ActivityBindingModule_MineActivity {
	
	private ActivityBindingModule_MineActivity() {}
	
	/**
	 * The map key must be exactly the activity's class. A second binding with the same key
	 * anywhere in the graph makes Dagger reject the graph as a duplicate map key.
	 */
	@Binds
	@IntoMap
	@ClassKey(MineActivity.class)
	abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
			ActivityBindingModule_MineActivity.MineActivitySubcomponent.Factory builder);
	
	@ActivityScoped
	@Subcomponent
	public interface MineActivitySubcomponent extends AndroidInjector<MineActivity> {
		@Subcomponent.Factory
		interface Factory extends AndroidInjector.Factory<MineActivity> {
		}
	}
}
