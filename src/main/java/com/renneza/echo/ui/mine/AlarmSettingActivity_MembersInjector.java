/*
 * Fills the injectable fields of an AlarmSettingActivity from five providers. The providers are
 * stored when the injector is built. injectMembers then takes one value from each and assigns it
 * in a fixed order. The four inherited fields go through DaggerAppCompatActivity and
 * BaseActivity's injectors, and the one field this activity declares, mUserSettingManager, goes
 * through the static setter here. The setter can also be called alone to replace only that field.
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

public final class AlarmSettingActivity_MembersInjector implements MembersInjector<AlarmSettingActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DevicesTableManager> mDevicesTableManagerProvider;

  private final Provider<UserManager> mUserManagerProvider;

  private final Provider<ApiService> mApiServiceProvider;

  /**
   * The only provider for a field declared on AlarmSettingActivity itself.
   */
  private final Provider<UserSettingManager> mUserSettingManagerProvider;

  public AlarmSettingActivity_MembersInjector(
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

  /**
   * Same object as the constructor gives, with arguments passed in the same order; a new
   * dependency means changing the constructor, this factory and injectMembers together.
   */
  public static MembersInjector<AlarmSettingActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DevicesTableManager> mDevicesTableManagerProvider,
      Provider<UserManager> mUserManagerProvider,
      Provider<ApiService> mApiServiceProvider,
      Provider<UserSettingManager> mUserSettingManagerProvider) {
    return new AlarmSettingActivity_MembersInjector(
        androidInjectorProvider,
        mDevicesTableManagerProvider,
        mUserManagerProvider,
        mApiServiceProvider,
        mUserSettingManagerProvider);
  }

  @Override
  public void injectMembers(AlarmSettingActivity instance) {
    // Inherited fields are set before mUserSettingManager, and every get() happens here rather
    // than when the injector was built.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectMDevicesTableManager(instance, mDevicesTableManagerProvider.get());
    BaseActivity_MembersInjector.injectMUserManager(instance, mUserManagerProvider.get());
    BaseActivity_MembersInjector.injectMApiService(instance, mApiServiceProvider.get());
    injectMUserSettingManager(instance, mUserSettingManagerProvider.get());
  }

  /**
   * Writes the field directly, so AlarmSettingActivity.mUserSettingManager must not be private.
   */
  public static void injectMUserSettingManager(AlarmSettingActivity instance,
      UserSettingManager mUserSettingManager) {
    instance.mUserSettingManager = mUserSettingManager;
  }
}
