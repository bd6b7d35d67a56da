/*
 * Lets Dagger inject RecordVoiceActivity. The binding stores the nested subcomponent's factory in
 * the injector-factory map keyed by RecordVoiceActivity.class, and the activity-scoped
 * subcomponent produced from it does the actual member injection.
 */
package com.renneza.echo.core.di.module;

import com.renneza.echo.core.di.scope.ActivityScoped;
import com.renneza.echo.ui.media.record.RecordVoiceActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * <p>
 * RecordVoiceActivityModule
 *
 */
@Module(subcomponents = ActivityBindingModule_RecordVoiceActivity.RecordVoiceActivitySubcomponent.class)
public abstract class ActivityBindingModule_RecordVoiceActivity {
	
	private ActivityBindingModule_RecordVoiceActivity() {}
	
	/**
	 * The ClassKey ties this entry to RecordVoiceActivity alone. Subclasses get no entry from it
	 * and would need their own key.
	 */
	@Binds
	@IntoMap
	@ClassKey(RecordVoiceActivity.class)
	abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
			ActivityBindingModule_RecordVoiceActivity.RecordVoiceActivitySubcomponent.Factory builder);
	
	@ActivityScoped
	@Subcomponent
	public interface RecordVoiceActivitySubcomponent extends AndroidInjector<RecordVoiceActivity> {
		
		/**
		 * The factory's inherited create accepts the RecordVoiceActivity being injected and
		 * returns a new subcomponent for it.
		 */
		@Subcomponent.Factory
		interface Factory extends AndroidInjector.Factory<RecordVoiceActivity> {
		}
		
	}
	
}
