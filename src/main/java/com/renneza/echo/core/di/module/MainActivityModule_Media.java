/*
 * Lets dagger.android inject MediaFragment. The MediaFragment subcomponent's factory is bound into
 * the injector-factory map under MediaFragment.class, and a fragment being injected is matched to
 * it through that key.
 */
package com.renneza.echo.core.di.module;

import com.renneza.echo.core.di.scope.FragmentScoped;
import com.renneza.echo.ui.home.fragment.MediaFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MainActivityModule_Media.MediaFragmentSubcomponent.class)
public abstract class MainActivityModule_Media {
  private MainActivityModule_Media() {}

  @Binds
  @IntoMap
  @ClassKey(MediaFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MediaFragmentSubcomponent.Factory builder);

  @FragmentScoped
  @Subcomponent
  public interface MediaFragmentSubcomponent extends AndroidInjector<MediaFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MediaFragment> {}
  }
}
