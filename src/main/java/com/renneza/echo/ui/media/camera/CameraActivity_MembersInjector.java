/*
 * Fills a CameraActivity's injected fields from six providers. It sets the android injector first,
 * then the device-table manager, user manager and API service declared by superclasses, through
 * those classes' static helpers. Last come the activity's own mDeviceController and mMapUtil,
 * through the two static methods here, which write the fields directly. Each provider is asked
 * again on every injectMembers call.
 */
package com.renneza.echo.ui.media.camera;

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

/**
 * Sets the inherited fields of a CameraActivity, then its own mDeviceController and mMapUtil.
 */
public final class CameraActivity_MembersInjector implements MembersInjector<CameraActivity> {
  /**
   * Providers are kept instead of values, so resolving waits until injection; get() is called on
   * each without a null check.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DevicesTableManager> mDevicesTableManagerProvider;

  private final Provider<UserManager> mUserManagerProvider;

  private final Provider<ApiService> mApiServiceProvider;

  private final Provider<DeviceController> mDeviceControllerProvider;

  private final Provider<MapUtil> mMapUtilProvider;

  /**
   * Each argument maps onto the field of the same name; nothing is resolved here.
   */
  public CameraActivity_MembersInjector(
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

  /**
   * Static entry point that wraps the constructor with the same parameters in the same order.
   */
  public static MembersInjector<CameraActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DevicesTableManager> mDevicesTableManagerProvider,
      Provider<UserManager> mUserManagerProvider,
      Provider<ApiService> mApiServiceProvider,
      Provider<DeviceController> mDeviceControllerProvider,
      Provider<MapUtil> mMapUtilProvider) {
    return new CameraActivity_MembersInjector(
        androidInjectorProvider,
        mDevicesTableManagerProvider,
        mUserManagerProvider,
        mApiServiceProvider,
        mDeviceControllerProvider,
        mMapUtilProvider);
  }

  /**
   * Runs the superclass steps first, in the same order as Preview2PhotoActivity_MembersInjector,
   * then the two fields CameraActivity declares.
   */
  @Override
  public void injectMembers(CameraActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectMDevicesTableManager(instance, mDevicesTableManagerProvider.get());
    BaseActivity_MembersInjector.injectMUserManager(instance, mUserManagerProvider.get());
    BaseActivity_MembersInjector.injectMApiService(instance, mApiServiceProvider.get());
    // This field is the one CameraActivity needs beyond Preview2PhotoActivity's set of injected
    // fields.
    injectMDeviceController(instance, mDeviceControllerProvider.get());
    injectMMapUtil(instance, mMapUtilProvider.get());
  }

  /**
   * Lets this one field be set without building the injector or its other five providers.
   */
  public static void injectMDeviceController(CameraActivity instance,
      DeviceController mDeviceController) {
    instance.mDeviceController = mDeviceController;
  }

  /**
   * Writes mMapUtil directly, so the field must not be private.
   */
  public static void injectMMapUtil(CameraActivity instance, MapUtil mMapUtil) {
    instance.mMapUtil = mMapUtil;
  }
}
