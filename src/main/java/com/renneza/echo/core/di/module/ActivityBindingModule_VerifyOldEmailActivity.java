/*
 * Registers VerifyOldEmailActivity for injection. This module contributes its subcomponent factory
 * to the class-keyed injector-factory map under VerifyOldEmailActivity.class, and the
 * activity-scoped subcomponent created from it injects the activity.
 */
package com.renneza.echo.core.di.module;

import com.renneza.echo.core.di.scope.ActivityScoped;
import com.renneza.echo.ui.mine.VerifyOldEmailActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * 配置 VerifyOldEmailActivityModule 到 VerifyOldEmailActivity 中
 *
 */
@Module(subcomponents = ActivityBindingModule_VerifyOldEmailActivity.VerifyOldEmailActivitySubcomponent.class)
public abstract class ActivityBindingModule_VerifyOldEmailActivity {
	
	private ActivityBindingModule_VerifyOldEmailActivity() {}
	
	/**
	 * If the same class key is bound again elsewhere in the graph, Dagger reports a duplicate
	 * entry and the graph does not build.
	 */
	@Binds
	@IntoMap
	@ClassKey(VerifyOldEmailActivity.class)
	abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
			ActivityBindingModule_VerifyOldEmailActivity.VerifyOldEmailActivitySubcomponent.Factory builder);
	
	@ActivityScoped
	@Subcomponent
	public interface VerifyOldEmailActivitySubcomponent extends AndroidInjector<VerifyOldEmailActivity> {
		
		/**
		 * The inherited create receives the VerifyOldEmailActivity being injected, which makes
		 * that instance available inside the subcomponent it returns.
		 */
		@Subcomponent.Factory
		interface Factory extends AndroidInjector.Factory<VerifyOldEmailActivity> {
		}
	}
	
}
