/*
 * Lets dagger.android inject TagListFragment. The fragment-scoped subcomponent's factory is bound
 * into the injector map under TagListFragment.class, so the fragment is resolved to it by its
 * class.
 */
package com.renneza.echo.core.di.module;

import com.renneza.echo.core.di.scope.FragmentScoped;
import com.renneza.echo.ui.home.fragment.TagListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MainActivityModule_TagList.TagListFragmentSubcomponent.class)
public abstract class MainActivityModule_TagList {
  private MainActivityModule_TagList() {}

  @Binds
  @IntoMap
  @ClassKey(TagListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TagListFragmentSubcomponent.Factory builder);

  @FragmentScoped
  @Subcomponent
  public interface TagListFragmentSubcomponent extends AndroidInjector<TagListFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TagListFragment> {}
  }
}
