/*
 * Lets dagger.android inject HelpPlanService. A subcomponent is declared for the service, and its
 * factory is added to the class-keyed injector map under HelpPlanService.class.
 */
package com.renneza.echo.core.di.module;

import com.renneza.echo.service.HelpPlanService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ServiceBindingModule_HelpPlanService.HelpPlanServiceSubcomponent.class
)
public abstract class ServiceBindingModule_HelpPlanService {
  private ServiceBindingModule_HelpPlanService() {}

  @Binds
  @IntoMap
  @ClassKey(HelpPlanService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      HelpPlanServiceSubcomponent.Factory builder);

  /**
   * This subcomponent has no scope annotation, unlike the fragment ones, so it cannot hold scoped
   * bindings of its own.
   */
  @Subcomponent
  public interface HelpPlanServiceSubcomponent extends AndroidInjector<HelpPlanService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<HelpPlanService> {}
  }
}
