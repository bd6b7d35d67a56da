/*
 * Injects a TagListFragment. After the Android injector and the BaseFragment fields, it sets the
 * fragment's own FastBle BleManager and the platform LocationManager. The constructor and create
 * only store seven providers. injectMembers reads each provider once per call in declaration
 * order. The first five values go through the superclass static injectors, and the last two
 * through this class's own static methods.
 */
package com.renneza.echo.ui.home.fragment;

import android.location.LocationManager;

import com.clj.fastble.BleManager;
import com.renneza.echo.core.api.ApiService;
import com.renneza.echo.core.manager.DevicesTableManager;
import com.renneza.echo.core.manager.UserManager;
import com.renneza.echo.ui.base.BaseFragment_MembersInjector;
import com.renneza.echo.ui.base.DeviceController;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class TagListFragment_MembersInjector implements MembersInjector<TagListFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DeviceController> mDeviceControllerProvider;

  private final Provider<UserManager> mUserManagerProvider;

  private final Provider<DevicesTableManager> mDevicesTableManagerProvider;

  private final Provider<ApiService> mApiServiceProvider;

  /**
   * BleManager comes from the FastBle library. The binding decides whether the same manager is
   * shared with other classes.
   */
  private final Provider<BleManager> mBleManagerProvider;

  /**
   * The LocationManager is supplied by the dependency graph rather than looked up from a Context
   * in this class.
   */
  private final Provider<LocationManager> mLocationManagerProvider;

  public TagListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceController> mDeviceControllerProvider,
      Provider<UserManager> mUserManagerProvider,
      Provider<DevicesTableManager> mDevicesTableManagerProvider,
      Provider<ApiService> mApiServiceProvider,
      Provider<BleManager> mBleManagerProvider,
      Provider<LocationManager> mLocationManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mDeviceControllerProvider = mDeviceControllerProvider;
    this.mUserManagerProvider = mUserManagerProvider;
    this.mDevicesTableManagerProvider = mDevicesTableManagerProvider;
    this.mApiServiceProvider = mApiServiceProvider;
    this.mBleManagerProvider = mBleManagerProvider;
    this.mLocationManagerProvider = mLocationManagerProvider;
  }

  public static MembersInjector<TagListFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceController> mDeviceControllerProvider,
      Provider<UserManager> mUserManagerProvider,
      Provider<DevicesTableManager> mDevicesTableManagerProvider,
      Provider<ApiService> mApiServiceProvider,
      Provider<BleManager> mBleManagerProvider,
      Provider<LocationManager> mLocationManagerProvider) {
    return new TagListFragment_MembersInjector(
        androidInjectorProvider,
        mDeviceControllerProvider,
        mUserManagerProvider,
        mDevicesTableManagerProvider,
        mApiServiceProvider,
        mBleManagerProvider,
        mLocationManagerProvider);
  }

  /**
   * If any provider throws, the fields after it stay unset. The BLE and location fields come last,
   * so an earlier failure always leaves them missing.
   */
  @Override
  public void injectMembers(TagListFragment instance) {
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
    injectMBleManager(instance, mBleManagerProvider.get());
    injectMLocationManager(instance, mLocationManagerProvider.get());
  }

  /**
   * Writes the field directly, so mBleManager must be visible from this package. Whatever value is
   * passed, null included, is stored as is.
   */
  public static void injectMBleManager(
      TagListFragment instance,
      BleManager mBleManager) {
    instance.mBleManager = mBleManager;
  }

  /**
   * Same direct assignment for mLocationManager. Calling the two static setters alone skips the
   * superclass fields entirely.
   */
  public static void injectMLocationManager(
      TagListFragment instance,
      LocationManager mLocationManager) {
    instance.mLocationManager = mLocationManager;
  }
}
