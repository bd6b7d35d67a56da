/*
 * Provides the injector used for RecordService. The subcomponent has no scope annotation and
 * installs no modules. It therefore sees only the bindings of the component that installs this
 * module, and it cannot keep scoped instances of its own between injections.
 */
package com.renneza.echo.core.di.module;

import com.renneza.echo.service.RecordService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ServiceBindingModule_RecordService.RecordServiceSubcomponent.class
)
public abstract class ServiceBindingModule_RecordService {
  private ServiceBindingModule_RecordService() {}

  /**
   * Maps RecordService.class to its injector factory, so the service is injected through this
   * subcomponent.
   */
  @Binds
  @IntoMap
  @ClassKey(RecordService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      RecordServiceSubcomponent.Factory builder);

  @Subcomponent
  public interface RecordServiceSubcomponent extends AndroidInjector<RecordService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RecordService> {}
  }
}
