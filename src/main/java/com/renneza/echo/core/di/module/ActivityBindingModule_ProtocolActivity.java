/*
 * Wires ProtocolActivity into Dagger's class-keyed injection. This module's subcomponent factory
 * becomes the map entry for ProtocolActivity.class, and each subcomponent it creates injects one
 * activity under activity scope.
 */
package com.renneza.echo.core.di.module;

import com.renneza.echo.core.di.scope.ActivityScoped;
import com.renneza.echo.ui.mine.ProtocolActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * <p>
 * ProtocolActivityModule
 *
 */
@Module(subcomponents = ActivityBindingModule_ProtocolActivity.ProtocolActivitySubcomponent.class)
public abstract class ActivityBindingModule_ProtocolActivity {
	
	private ActivityBindingModule_ProtocolActivity() {}
	
	@Binds
	@IntoMap
	@ClassKey(ProtocolActivity.class)
	abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
			ActivityBindingModule_ProtocolActivity.ProtocolActivitySubcomponent.Factory builder);
	
	/**
	 * The subcomponent itself contributes no modules, so it can only inject what the parent graph
	 * and its own bound activity instance provide.
	 */
	@ActivityScoped
	@Subcomponent
	public interface ProtocolActivitySubcomponent extends AndroidInjector<ProtocolActivity> {
		
		@Subcomponent.Factory
		interface Factory extends AndroidInjector.Factory<ProtocolActivity> {
		}
	}
}
