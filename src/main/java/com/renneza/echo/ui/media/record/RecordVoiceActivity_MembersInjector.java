/*
 * Fills the injectable fields of a RecordVoiceActivity from six providers. The constructor or
 * create stores the providers. Each injectMembers call then takes one value from every provider
 * and writes it into the activity. The inherited fields go through the shared
 * DaggerAppCompatActivity and BaseActivity injectors, and mMapUtil and mDeviceController go
 * through this class's own static setters. Those setters can also be called alone to set one
 * field.
 */
package com.renneza.echo.ui.media.record;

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

public final class RecordVoiceActivity_MembersInjector implements MembersInjector<RecordVoiceActivity> {
  /**
   * Providers are kept instead of values, so nothing is fetched until injectMembers runs, and each
   * call receives whatever the providers return at that moment.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DevicesTableManager> mDevicesTableManagerProvider;

  private final Provider<UserManager> mUserManagerProvider;

  private final Provider<ApiService> mApiServiceProvider;

  private final Provider<MapUtil> mMapUtilProvider;

  private final Provider<DeviceController> mDeviceControllerProvider;

  public RecordVoiceActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DevicesTableManager> mDevicesTableManagerProvider,
      Provider<UserManager> mUserManagerProvider,
      Provider<ApiService> mApiServiceProvider,
      Provider<MapUtil> mMapUtilProvider,
      Provider<DeviceController> mDeviceControllerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mDevicesTableManagerProvider = mDevicesTableManagerProvider;
    this.mUserManagerProvider = mUserManagerProvider;
    this.mApiServiceProvider = mApiServiceProvider;
    this.mMapUtilProvider = mMapUtilProvider;
    this.mDeviceControllerProvider = mDeviceControllerProvider;
  }

  /**
   * Same result as the constructor. The argument order has to match it, so a new dependency must
   * be added here, in the constructor and in injectMembers together.
   */
  public static MembersInjector<RecordVoiceActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DevicesTableManager> mDevicesTableManagerProvider,
      Provider<UserManager> mUserManagerProvider,
      Provider<ApiService> mApiServiceProvider,
      Provider<MapUtil> mMapUtilProvider,
      Provider<DeviceController> mDeviceControllerProvider) {
    return new RecordVoiceActivity_MembersInjector(
        androidInjectorProvider,
        mDevicesTableManagerProvider,
        mUserManagerProvider,
        mApiServiceProvider,
        mMapUtilProvider,
        mDeviceControllerProvider);
  }

  @Override
  public void injectMembers(RecordVoiceActivity instance) {
    // Fields are set from the top of the class hierarchy down: the android injector first, then
    // the three BaseActivity fields, then the two fields declared on this activity.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectMDevicesTableManager(instance, mDevicesTableManagerProvider.get());
    BaseActivity_MembersInjector.injectMUserManager(instance, mUserManagerProvider.get());
    BaseActivity_MembersInjector.injectMApiService(instance, mApiServiceProvider.get());
    injectMMapUtil(instance, mMapUtilProvider.get());
    injectMDeviceController(instance, mDeviceControllerProvider.get());
  }

  /**
   * Assigns the field directly, so RecordVoiceActivity.mMapUtil and mDeviceController must not be
   * private, or this line stops compiling.
   */
  public static void injectMMapUtil(RecordVoiceActivity instance, MapUtil mMapUtil) {
    instance.mMapUtil = mMapUtil;
  }

  public static void injectMDeviceController(RecordVoiceActivity instance,
      DeviceController mDeviceController) {
    instance.mDeviceController = mDeviceController;
  }
}
