/*
 * Makes ModifyPasswordActivity injectable. The @IntoMap binding places this module's subcomponent
 * factory in the injector-factory map keyed by ModifyPasswordActivity.class, and that subcomponent
 * performs the injection.
 */
package com.renneza.echo.core.di.module;

import com.renneza.echo.core.di.scope.ActivityScoped;
import com.renneza.echo.ui.mine.ModifyPasswordActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * 配置ModifyPasswordActivityModule到ModifyPasswordActivity中
 *
 */
@Module(subcomponents = ActivityBindingModule_ModifyPasswordActivity.ModifyPasswordActivitySubcomponent.class)
public abstract class ActivityBindingModule_ModifyPasswordActivity {
	
	/**
	 * The constructor is private because the module only carries abstract declarations. Dagger
	 * reads them without ever creating an instance.
	 */
	private ActivityBindingModule_ModifyPasswordActivity() {}
	
	@Binds
	@IntoMap
	@ClassKey(ModifyPasswordActivity.class)
	abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
			ActivityBindingModule_ModifyPasswordActivity.ModifyPasswordActivitySubcomponent.Factory builder);
	
	@ActivityScoped
	@Subcomponent
	public interface ModifyPasswordActivitySubcomponent extends AndroidInjector<ModifyPasswordActivity> {
		@Subcomponent.Factory
		interface Factory extends AndroidInjector.Factory<ModifyPasswordActivity> {
		}
	}
}
