/*
 * Lets dagger.android inject MediaService. A subcomponent for the service is declared, and its
 * factory is put in the class-keyed injector map under MediaService.class.
 */
package com.renneza.echo.core.di.module;

import com.renneza.echo.service.MediaService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ServiceBindingModule_MediaService.MediaServiceSubcomponent.class
)
public abstract class ServiceBindingModule_MediaService {
  private ServiceBindingModule_MediaService() {}

  @Binds
  @IntoMap
  @ClassKey(MediaService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MediaServiceSubcomponent.Factory builder);

  @Subcomponent
  public interface MediaServiceSubcomponent extends AndroidInjector<MediaService> {
    /**
     * Given the MediaService instance, the factory returns the injector that sets that service's
     * fields.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MediaService> {}
  }
}
