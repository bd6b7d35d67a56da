/*
 * Supplies an App instance with its dependencies by pulling one value from each of four providers
 * and writing it into the instance. injectMembers first hands the Android injector to the
 * DaggerApplication_MembersInjector helper, then sets the user manager, device controller and API
 * service fields, in that order. The static inject methods assign App's fields directly, so those
 * fields must stay visible within this package.
 */
package com.renneza.echo;

import com.renneza.echo.core.api.ApiService;
import com.renneza.echo.core.manager.UserManager;
import com.renneza.echo.ui.base.DeviceController;

import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector<App> {
  /**
   * Each provider is asked for a value only when injectMembers runs, not when this injector is
   * built.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<UserManager> mUserManagerProvider;

  private final Provider<DeviceController> mDeviceControllerProvider;

  private final Provider<ApiService> mApiServiceProvider;

  public App_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<UserManager> mUserManagerProvider, Provider<DeviceController> mDeviceControllerProvider, Provider<ApiService> mApiServiceProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mUserManagerProvider = mUserManagerProvider;
    this.mDeviceControllerProvider = mDeviceControllerProvider;
    this.mApiServiceProvider = mApiServiceProvider;
  }

  public static MembersInjector<App> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<UserManager> mUserManagerProvider, Provider<DeviceController> mDeviceControllerProvider, Provider<ApiService> mApiServiceProvider) {
    return new App_MembersInjector(androidInjectorProvider, mUserManagerProvider, mDeviceControllerProvider, mApiServiceProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // Every call fetches fresh from each provider, so whether App gets a shared or new object
    // depends on how that provider is scoped.
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMUserManager(instance, mUserManagerProvider.get());
    injectMDeviceController(instance, mDeviceControllerProvider.get());
    injectMApiService(instance, mApiServiceProvider.get());
  }

  /**
   * Can be called alone to set one field without touching the others.
   */
  public static void injectMUserManager(App instance, UserManager mUserManager) {
    instance.mUserManager = mUserManager;
  }

  public static void injectMDeviceController(App instance, DeviceController mDeviceController) {
    instance.mDeviceController = mDeviceController;
  }

  public static void injectMApiService(App instance, ApiService mApiService) {
    instance.mApiService = mApiService;
  }
}
