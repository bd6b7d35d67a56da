/*
 * Injects an EquipmentFragment's dependencies. The constructor and create just keep five
 * providers. injectMembers reads each provider once per call and writes the values through the
 * static injectors of DaggerFragment and BaseFragment. Every field set here is therefore handled
 * by those superclass injectors rather than by this class.
 */
package com.renneza.echo.ui.home.fragment;

import com.renneza.echo.core.api.ApiService;
import com.renneza.echo.core.manager.DevicesTableManager;
import com.renneza.echo.core.manager.UserManager;
import com.renneza.echo.ui.base.BaseFragment_MembersInjector;
import com.renneza.echo.ui.base.DeviceController;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class EquipmentFragment_MembersInjector
    implements MembersInjector<EquipmentFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DeviceController> mDeviceControllerProvider;

  private final Provider<UserManager> mUserManagerProvider;

  private final Provider<DevicesTableManager> mDevicesTableManagerProvider;

  private final Provider<ApiService> mApiServiceProvider;

  public EquipmentFragment_MembersInjector(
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

  /**
   * Static factory with the constructor's argument order. It performs no checks, so a null
   * provider only fails with a NullPointerException when injectMembers calls get on it.
   */
  public static MembersInjector<EquipmentFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceController> mDeviceControllerProvider,
      Provider<UserManager> mUserManagerProvider,
      Provider<DevicesTableManager> mDevicesTableManagerProvider,
      Provider<ApiService> mApiServiceProvider) {
    return new EquipmentFragment_MembersInjector(
        androidInjectorProvider,
        mDeviceControllerProvider,
        mUserManagerProvider,
        mDevicesTableManagerProvider,
        mApiServiceProvider);
  }

  /**
   * The Android injector is set first, then the BaseFragment fields in the order controller, user
   * manager, device table, API service. Each get() runs at injection time, so a provider that
   * throws leaves every later field unset.
   */
  @Override
  public void injectMembers(EquipmentFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(
        instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectMDeviceController(
        instance, mDeviceControllerProvider.get());
    BaseFragment_MembersInjector.injectMUserManager(
        instance, mUserManagerProvider.get());
    BaseFragment_MembersInjector.injectMDevicesTableManager(
        instance, mDevicesTableManagerProvider.get());
    BaseFragment_MembersInjector.injectMApiService(
        instance, mApiServiceProvider.get());
  }
}
