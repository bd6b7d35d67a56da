/*
 * Writes the injectable members of a RegisterActivity, which are only the ones it inherits: the
 * Android injector of its DaggerAppCompatActivity base, and the device-table manager, user manager
 * and API service of BaseActivity. The constructor and the static create both keep the four
 * providers. injectMembers pulls one value from each provider and assigns it through the base
 * classes' injector helpers. Nothing tied to a particular activity is kept between calls.
 */
package com.renneza.echo.ui.login;

import com.renneza.echo.core.api.ApiService;
import com.renneza.echo.core.manager.DevicesTableManager;
import com.renneza.echo.core.manager.UserManager;
import com.renneza.echo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DevicesTableManager> mDevicesTableManagerProvider;

  private final Provider<UserManager> mUserManagerProvider;

  private final Provider<ApiService> mApiServiceProvider;

  public RegisterActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DevicesTableManager> mDevicesTableManagerProvider,
      Provider<UserManager> mUserManagerProvider,
      Provider<ApiService> mApiServiceProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mDevicesTableManagerProvider = mDevicesTableManagerProvider;
    this.mUserManagerProvider = mUserManagerProvider;
    this.mApiServiceProvider = mApiServiceProvider;
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DevicesTableManager> mDevicesTableManagerProvider,
      Provider<UserManager> mUserManagerProvider,
      Provider<ApiService> mApiServiceProvider) {
    return new RegisterActivity_MembersInjector(
        androidInjectorProvider,
        mDevicesTableManagerProvider,
        mUserManagerProvider,
        mApiServiceProvider);
  }

  /**
   * Providers are asked again on every call, so a provider that builds new objects gives each
   * RegisterActivity its own copy. A null provider fails here, at injection time, not at
   * construction.
   */
  @Override
  public void injectMembers(RegisterActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
        instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectMDevicesTableManager(
        instance, mDevicesTableManagerProvider.get());
    BaseActivity_MembersInjector.injectMUserManager(instance, mUserManagerProvider.get());
    BaseActivity_MembersInjector.injectMApiService(instance, mApiServiceProvider.get());
  }
}
