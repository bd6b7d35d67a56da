/*
 * Injects a GoogleMapActivity with the four members shared by every BaseActivity plus its own
 * DeviceController and MapUtil. The six providers are fixed at construction, through the
 * constructor or create. injectMembers then takes one value from each provider and assigns it:
 * inherited members through the base-class helpers, the two own fields by direct assignment. The
 * two static inject methods set a single own field from a ready value, with no provider involved.
 */
package com.renneza.echo.ui.map;

import com.renneza.echo.core.api.ApiService;
import com.renneza.echo.core.manager.DevicesTableManager;
import com.renneza.echo.core.manager.UserManager;
import com.renneza.echo.ui.base.BaseActivity_MembersInjector;
import com.renneza.echo.ui.base.DeviceController;
import com.renneza.echo.utils.MapUtil;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class GoogleMapActivity_MembersInjector implements MembersInjector<GoogleMapActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DevicesTableManager> mDevicesTableManagerProvider;

  private final Provider<UserManager> mUserManagerProvider;

  private final Provider<ApiService> mApiServiceProvider;

  private final Provider<DeviceController> mDeviceControllerProvider;

  private final Provider<MapUtil> mMapUtilProvider;

  public GoogleMapActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DevicesTableManager> mDevicesTableManagerProvider,
      Provider<UserManager> mUserManagerProvider,
      Provider<ApiService> mApiServiceProvider,
      Provider<DeviceController> mDeviceControllerProvider,
      Provider<MapUtil> mMapUtilProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mDevicesTableManagerProvider = mDevicesTableManagerProvider;
    this.mUserManagerProvider = mUserManagerProvider;
    this.mApiServiceProvider = mApiServiceProvider;
    this.mDeviceControllerProvider = mDeviceControllerProvider;
    this.mMapUtilProvider = mMapUtilProvider;
  }

  public static MembersInjector<GoogleMapActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DevicesTableManager> mDevicesTableManagerProvider,
      Provider<UserManager> mUserManagerProvider,
      Provider<ApiService> mApiServiceProvider,
      Provider<DeviceController> mDeviceControllerProvider,
      Provider<MapUtil> mMapUtilProvider) {
    return new GoogleMapActivity_MembersInjector(
        androidInjectorProvider,
        mDevicesTableManagerProvider,
        mUserManagerProvider,
        mApiServiceProvider,
        mDeviceControllerProvider,
        mMapUtilProvider);
  }

  /**
   * The base members go in first and the activity's own fields last. A provider that throws from
   * get() stops injection partway, leaving later fields unset.
   */
  @Override
  public void injectMembers(GoogleMapActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
        instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectMDevicesTableManager(
        instance, mDevicesTableManagerProvider.get());
    BaseActivity_MembersInjector.injectMUserManager(instance, mUserManagerProvider.get());
    BaseActivity_MembersInjector.injectMApiService(instance, mApiServiceProvider.get());
    // These direct writes require both fields to be non-private and in this package.
    instance.mDeviceController = mDeviceControllerProvider.get();
    instance.mMapUtil = mMapUtilProvider.get();
  }

  public static void injectMDeviceController(GoogleMapActivity instance,
      DeviceController mDeviceController) {
    instance.mDeviceController = mDeviceController;
  }

  /**
   * Overwrites only mMapUtil, with exactly the object given, including null.
   */
  public static void injectMMapUtil(GoogleMapActivity instance, MapUtil mMapUtil) {
    instance.mMapUtil = mMapUtil;
  }
}
