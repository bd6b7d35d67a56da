/*
 * Lets dagger.android inject SettingFragment. A fragment-scoped subcomponent is declared for it,
 * and that subcomponent's factory is placed in the class-keyed injector map under
 * SettingFragment.class.
 */
package com.renneza.echo.core.di.module;

import com.renneza.echo.core.di.scope.FragmentScoped;
import com.renneza.echo.ui.home.fragment.SettingFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MainActivityModule_Setting.SettingFragmentSubcomponent.class)
public abstract class MainActivityModule_Setting {
  private MainActivityModule_Setting() {}

  @Binds
  @IntoMap
  @ClassKey(SettingFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SettingFragmentSubcomponent.Factory builder);

  @FragmentScoped
  @Subcomponent
  public interface SettingFragmentSubcomponent extends AndroidInjector<SettingFragment> {
    /**
     * The factory takes the SettingFragment instance and returns the subcomponent whose inject
     * call fills that fragment's fields.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SettingFragment> {}
  }
}
