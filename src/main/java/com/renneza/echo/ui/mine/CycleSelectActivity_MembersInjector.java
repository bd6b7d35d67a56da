/*
 * Fills a CycleSelectActivity's injectable fields from five Providers: four feed the superclass
 * setters shared with other activity injectors, and one feeds this class's own setter for the
 * UserSettingManager field. injectMembers draws each value from its Provider at call time, and the
 * static injectMUserSettingManager can also be called on its own to set just that field.
 */
package com.renneza.echo.ui.mine;

import com.renneza.echo.core.api.ApiService;
import com.renneza.echo.core.manager.DevicesTableManager;
import com.renneza.echo.core.manager.UserManager;
import com.renneza.echo.core.manager.UserSettingManager;
import com.renneza.echo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class CycleSelectActivity_MembersInjector implements MembersInjector<CycleSelectActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DevicesTableManager> mDevicesTableManagerProvider;

  private final Provider<UserManager> mUserManagerProvider;

  private final Provider<ApiService> mApiServiceProvider;

  /**
   * The only Provider specific to this activity; its value goes through injectMUserSettingManager
   * rather than a superclass injector.
   */
  private final Provider<UserSettingManager> mUserSettingManagerProvider;

  /**
   * Only stores the five Providers; both this constructor and create leave every value unresolved
   * until injection.
   */
  public CycleSelectActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DevicesTableManager> mDevicesTableManagerProvider,
      Provider<UserManager> mUserManagerProvider,
      Provider<ApiService> mApiServiceProvider,
      Provider<UserSettingManager> mUserSettingManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mDevicesTableManagerProvider = mDevicesTableManagerProvider;
    this.mUserManagerProvider = mUserManagerProvider;
    this.mApiServiceProvider = mApiServiceProvider;
    this.mUserSettingManagerProvider = mUserSettingManagerProvider;
  }

  public static MembersInjector<CycleSelectActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DevicesTableManager> mDevicesTableManagerProvider,
      Provider<UserManager> mUserManagerProvider,
      Provider<ApiService> mApiServiceProvider,
      Provider<UserSettingManager> mUserSettingManagerProvider) {
    return new CycleSelectActivity_MembersInjector(androidInjectorProvider, mDevicesTableManagerProvider, mUserManagerProvider, mApiServiceProvider, mUserSettingManagerProvider);
  }

  /**
   * Superclass fields are set before mUserSettingManager, following Dagger's supertype-first
   * order, so when the activity's own field is written, the DaggerAppCompatActivity and
   * BaseActivity fields are already in place.
   */
  @Override
  public void injectMembers(CycleSelectActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectMDevicesTableManager(instance, mDevicesTableManagerProvider.get());
    BaseActivity_MembersInjector.injectMUserManager(instance, mUserManagerProvider.get());
    BaseActivity_MembersInjector.injectMApiService(instance, mApiServiceProvider.get());
    injectMUserSettingManager(instance, mUserSettingManagerProvider.get());
  }

  /**
   * Assigns the field directly, which works because the field is reachable from this class in the
   * same package; no check is made, so a null argument is stored as given.
   */
  public static void injectMUserSettingManager(CycleSelectActivity instance,
      UserSettingManager mUserSettingManager) {
    instance.mUserSettingManager = mUserSettingManager;
  }
}
