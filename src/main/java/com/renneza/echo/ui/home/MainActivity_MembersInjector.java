/*
 * Fills a MainActivity's injected fields from Dagger providers. The constructor and create only
 * store four providers. The work happens in injectMembers, which pulls one value from each
 * provider and passes it to the superclass helpers. The Android injector goes first, for the
 * DaggerAppCompatActivity layer, then the three fields handled by BaseActivity's injector. No
 * field is assigned directly by this class.
 */
package com.renneza.echo.ui.home;

import com.renneza.echo.core.api.ApiService;
import com.renneza.echo.core.manager.DevicesTableManager;
import com.renneza.echo.core.manager.UserManager;
import com.renneza.echo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DevicesTableManager> mDevicesTableManagerProvider;

  private final Provider<UserManager> mUserManagerProvider;

  private final Provider<ApiService> mApiServiceProvider;

  public MainActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DevicesTableManager> mDevicesTableManagerProvider,
      Provider<UserManager> mUserManagerProvider,
      Provider<ApiService> mApiServiceProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mDevicesTableManagerProvider = mDevicesTableManagerProvider;
    this.mUserManagerProvider = mUserManagerProvider;
    this.mApiServiceProvider = mApiServiceProvider;
  }

  /**
   * Static factory equivalent to the constructor. Arguments are positional: Android injector,
   * device table, user manager, API service.
   */
  public static MembersInjector<MainActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DevicesTableManager> mDevicesTableManagerProvider,
      Provider<UserManager> mUserManagerProvider,
      Provider<ApiService> mApiServiceProvider) {
    return new MainActivity_MembersInjector(
        androidInjectorProvider,
        mDevicesTableManagerProvider,
        mUserManagerProvider,
        mApiServiceProvider);
  }

  /**
   * Every call asks each provider again, so whether instances are shared with other objects
   * depends on how the bindings are scoped, not on this class. A provider that throws stops
   * injection and leaves the later fields unset.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
        instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectMDevicesTableManager(
        instance, mDevicesTableManagerProvider.get());
    BaseActivity_MembersInjector.injectMUserManager(
        instance, mUserManagerProvider.get());
    BaseActivity_MembersInjector.injectMApiService(
        instance, mApiServiceProvider.get());
  }
}
