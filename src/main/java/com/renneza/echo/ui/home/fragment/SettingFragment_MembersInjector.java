/*
 * Injects a SettingFragment. Five values go through the DaggerFragment and BaseFragment static
 * injectors, and a sixth, the DeviceSettingManager, is assigned by this class itself. The
 * constructor and create only keep providers. injectMembers reads each provider once per call,
 * filling the superclass fields first and then the fragment's own.
 */
package com.renneza.echo.ui.home.fragment;

import com.renneza.echo.core.api.ApiService;
import com.renneza.echo.core.manager.DeviceSettingManager;
import com.renneza.echo.core.manager.DevicesTableManager;
import com.renneza.echo.core.manager.UserManager;
import com.renneza.echo.ui.base.BaseFragment_MembersInjector;
import com.renneza.echo.ui.base.DeviceController;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class SettingFragment_MembersInjector implements MembersInjector<SettingFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DeviceController> mDeviceControllerProvider;

  private final Provider<UserManager> mUserManagerProvider;

  private final Provider<DevicesTableManager> mDevicesTableManagerProvider;

  private final Provider<ApiService> mApiServiceProvider;

  /**
   * The only provider whose value this class assigns itself, through injectMDeviceSettingManager,
   * instead of a superclass helper.
   */
  private final Provider<DeviceSettingManager> mDeviceSettingManagerProvider;

  public SettingFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceController> mDeviceControllerProvider,
      Provider<UserManager> mUserManagerProvider,
      Provider<DevicesTableManager> mDevicesTableManagerProvider,
      Provider<ApiService> mApiServiceProvider,
      Provider<DeviceSettingManager> mDeviceSettingManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mDeviceControllerProvider = mDeviceControllerProvider;
    this.mUserManagerProvider = mUserManagerProvider;
    this.mDevicesTableManagerProvider = mDevicesTableManagerProvider;
    this.mApiServiceProvider = mApiServiceProvider;
    this.mDeviceSettingManagerProvider = mDeviceSettingManagerProvider;
  }

  /**
   * Same argument order as the constructor. Nothing is checked until injectMembers runs.
   */
  public static MembersInjector<SettingFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceController> mDeviceControllerProvider,
      Provider<UserManager> mUserManagerProvider,
      Provider<DevicesTableManager> mDevicesTableManagerProvider,
      Provider<ApiService> mApiServiceProvider,
      Provider<DeviceSettingManager> mDeviceSettingManagerProvider) {
    return new SettingFragment_MembersInjector(
        androidInjectorProvider,
        mDeviceControllerProvider,
        mUserManagerProvider,
        mDevicesTableManagerProvider,
        mApiServiceProvider,
        mDeviceSettingManagerProvider);
  }

  /**
   * Superclass fields are filled before mDeviceSettingManager, so the BaseFragment fields are
   * already set when the fragment's own field is written. A provider that throws stops injection
   * at that point.
   */
  @Override
  public void injectMembers(SettingFragment instance) {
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
    injectMDeviceSettingManager(instance, mDeviceSettingManagerProvider.get());
  }

  /**
   * Public and static, so it can be called without an injector instance. It writes the field
   * directly, which requires mDeviceSettingManager to be visible from this package, and it stores
   * whatever is passed, null included.
   */
  public static void injectMDeviceSettingManager(
      SettingFragment instance,
      DeviceSettingManager mDeviceSettingManager) {
    instance.mDeviceSettingManager = mDeviceSettingManager;
  }
}
