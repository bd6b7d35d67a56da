/*
 * Dagger members injector for BaseFragment that fills the fragment's Android injector and four
 * service fields. injectMembers pulls one value from each provider, in the order Android injector,
 * device controller, user manager, device table manager, API service. The first is assigned
 * through the DaggerFragment setter and the rest through this class's static setters. Each static
 * setter assigns a single field and can be called on its own by other injectors.
 */
package com.renneza.echo.ui.base;

import com.renneza.echo.core.api.ApiService;
import com.renneza.echo.core.manager.DevicesTableManager;
import com.renneza.echo.core.manager.UserManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DeviceController> mDeviceControllerProvider;

  private final Provider<UserManager> mUserManagerProvider;

  private final Provider<DevicesTableManager> mDevicesTableManagerProvider;

  private final Provider<ApiService> mApiServiceProvider;

  /**
   * The parameter order here, in create and in every caller must line up; DeviceController comes
   * second, ahead of UserManager.
   */
  public BaseFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceController> mDeviceControllerProvider,
      Provider<UserManager> mUserManagerProvider,
      Provider<DevicesTableManager> mDevicesTableManagerProvider,
      Provider<ApiService> mApiServiceProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mDeviceControllerProvider = mDeviceControllerProvider;
    this.mUserManagerProvider = mUserManagerProvider;
    this.mDevicesTableManagerProvider = mDevicesTableManagerProvider;
    this.mApiServiceProvider = mApiServiceProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceController> mDeviceControllerProvider,
      Provider<UserManager> mUserManagerProvider,
      Provider<DevicesTableManager> mDevicesTableManagerProvider,
      Provider<ApiService> mApiServiceProvider) {
    return new BaseFragment_MembersInjector(
        androidInjectorProvider,
        mDeviceControllerProvider,
        mUserManagerProvider,
        mDevicesTableManagerProvider,
        mApiServiceProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // The Android injector is set through DaggerFragment_MembersInjector rather than a setter of
    // this class.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMDeviceController(instance, mDeviceControllerProvider.get());
    injectMUserManager(instance, mUserManagerProvider.get());
    injectMDevicesTableManager(instance, mDevicesTableManagerProvider.get());
    injectMApiService(instance, mApiServiceProvider.get());
  }

  /**
   * The assigned fields must stay non-private in com.renneza.echo.ui.base for these direct writes
   * to compile.
   */
  public static void injectMDeviceController(
      BaseFragment instance, DeviceController mDeviceController) {
    instance.mDeviceController = mDeviceController;
  }

  public static void injectMUserManager(
      BaseFragment instance, UserManager mUserManager) {
    instance.mUserManager = mUserManager;
  }

  public static void injectMDevicesTableManager(
      BaseFragment instance, DevicesTableManager mDevicesTableManager) {
    instance.mDevicesTableManager = mDevicesTableManager;
  }

  public static void injectMApiService(
      BaseFragment instance, ApiService mApiService) {
    instance.mApiService = mApiService;
  }
}
