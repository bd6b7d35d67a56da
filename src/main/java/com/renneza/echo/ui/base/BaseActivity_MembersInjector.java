/*
 * Dagger members injector for BaseActivity. It holds four providers, and injectMembers pulls one
 * value from each and assigns it. The Android injector goes through the DaggerAppCompatActivity
 * setter; the device table manager, user manager and API service go through this class's own
 * static setters. SplashActivity_MembersInjector calls those public static setters directly, so
 * renaming or removing them breaks that caller. The fields they assign must stay visible within
 * com.renneza.echo.ui.base.
 */
package com.renneza.echo.ui.base;

import com.renneza.echo.core.api.ApiService;
import com.renneza.echo.core.manager.DevicesTableManager;
import com.renneza.echo.core.manager.UserManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DevicesTableManager> mDevicesTableManagerProvider;

  private final Provider<UserManager> mUserManagerProvider;

  private final Provider<ApiService> mApiServiceProvider;

  public BaseActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DevicesTableManager> mDevicesTableManagerProvider,
      Provider<UserManager> mUserManagerProvider,
      Provider<ApiService> mApiServiceProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mDevicesTableManagerProvider = mDevicesTableManagerProvider;
    this.mUserManagerProvider = mUserManagerProvider;
    this.mApiServiceProvider = mApiServiceProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DevicesTableManager> mDevicesTableManagerProvider,
      Provider<UserManager> mUserManagerProvider,
      Provider<ApiService> mApiServiceProvider) {
    return new BaseActivity_MembersInjector(
        androidInjectorProvider,
        mDevicesTableManagerProvider,
        mUserManagerProvider,
        mApiServiceProvider);
  }

  /**
   * Every call asks each provider again, and Provider.get may return a new object, so injecting
   * the same activity twice can replace its fields.
   */
  @Override
  public void injectMembers(BaseActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMDevicesTableManager(instance, mDevicesTableManagerProvider.get());
    injectMUserManager(instance, mUserManagerProvider.get());
    injectMApiService(instance, mApiServiceProvider.get());
  }

  /**
   * Only the assignment happens here, with no provider involved, so the caller passes a ready
   * value.
   */
  public static void injectMDevicesTableManager(
      BaseActivity instance, DevicesTableManager mDevicesTableManager) {
    instance.mDevicesTableManager = mDevicesTableManager;
  }

  public static void injectMUserManager(
      BaseActivity instance, UserManager mUserManager) {
    instance.mUserManager = mUserManager;
  }

  public static void injectMApiService(
      BaseActivity instance, ApiService mApiService) {
    instance.mApiService = mApiService;
  }
}
