/*
 * Injects a DisturbTimeActivity with five values taken from Providers: the android injector, three
 * BaseActivity fields, and its own UserSettingManager. The four shared fields are written through
 * the superclass injectors' static setters, while the fifth uses this class's
 * injectMUserSettingManager, which other code may also call directly for that one field.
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

public final class DisturbTimeActivity_MembersInjector implements MembersInjector<DisturbTimeActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DevicesTableManager> mDevicesTableManagerProvider;

  private final Provider<UserManager> mUserManagerProvider;

  private final Provider<ApiService> mApiServiceProvider;

  /**
   * Source of the only field declared on DisturbTimeActivity itself rather than on a superclass.
   */
  private final Provider<UserSettingManager> mUserSettingManagerProvider;

  public DisturbTimeActivity_MembersInjector(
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
   * Equivalent to calling the constructor, with the result exposed only as a MembersInjector.
   */
  public static MembersInjector<DisturbTimeActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DevicesTableManager> mDevicesTableManagerProvider,
      Provider<UserManager> mUserManagerProvider,
      Provider<ApiService> mApiServiceProvider,
      Provider<UserSettingManager> mUserSettingManagerProvider) {
    return new DisturbTimeActivity_MembersInjector(androidInjectorProvider, mDevicesTableManagerProvider, mUserManagerProvider, mApiServiceProvider, mUserSettingManagerProvider);
  }

  /**
   * Each field gets a fresh get() result on every call, in supertype-first order; an exception
   * from one Provider leaves the fields after it, including mUserSettingManager, unset.
   */
  @Override
  public void injectMembers(DisturbTimeActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectMDevicesTableManager(instance, mDevicesTableManagerProvider.get());
    BaseActivity_MembersInjector.injectMUserManager(instance, mUserManagerProvider.get());
    BaseActivity_MembersInjector.injectMApiService(instance, mApiServiceProvider.get());
    injectMUserSettingManager(instance, mUserSettingManagerProvider.get());
  }

  /**
   * Plain field assignment with no null check, reusable apart from injectMembers when only this
   * field needs setting.
   */
  public static void injectMUserSettingManager(DisturbTimeActivity instance,
      UserSettingManager mUserSettingManager) {
    instance.mUserSettingManager = mUserSettingManager;
  }
}
