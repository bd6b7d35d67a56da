/*
 * Lets dagger.android inject EquipmentFragment. It declares a fragment-scoped subcomponent and
 * binds that subcomponent's factory into the class-keyed map of injector factories, where it is
 * looked up by the fragment's class.
 */
package com.renneza.echo.core.di.module;

import com.renneza.echo.core.di.scope.FragmentScoped;
import com.renneza.echo.ui.home.fragment.EquipmentFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MainActivityModule_Equipment.EquipmentFragmentSubcomponent.class)
public abstract class MainActivityModule_Equipment {
  /**
   * Dagger only reads the annotations and the abstract binding, so the class is never
   * instantiated.
   */
  private MainActivityModule_Equipment() {}

  @Binds
  @IntoMap
  @ClassKey(EquipmentFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EquipmentFragmentSubcomponent.Factory builder);

  @FragmentScoped
  @Subcomponent
  public interface EquipmentFragmentSubcomponent extends AndroidInjector<EquipmentFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EquipmentFragment> {}
  }
}
