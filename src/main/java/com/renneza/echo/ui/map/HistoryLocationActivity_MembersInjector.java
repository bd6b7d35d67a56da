/*
 * Injects a HistoryLocationActivity: the four members every BaseActivity receives, plus its own
 * DeviceController. Five providers are stored at construction. injectMembers reads one value from
 * each and writes it, the inherited ones through base-class helpers and mDeviceController
 * directly. The static injectMDeviceController sets just that field from a given value, without
 * using any provider.
 */
package com.renneza.echo.ui.map;

import com.renneza.echo.core.api.ApiService;
import com.renneza.echo.core.manager.DevicesTableManager;
import com.renneza.echo.core.manager.UserManager;
import com.renneza.echo.ui.base.BaseActivity_MembersInjector;
import com.renneza.echo.ui.base.DeviceController;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class HistoryLocationActivity_MembersInjector implements MembersInjector<HistoryLocationActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DevicesTableManager> mDevicesTableManagerProvider;

  private final Provider<UserManager> mUserManagerProvider;

  private final Provider<ApiService> mApiServiceProvider;

  private final Provider<DeviceController> mDeviceControllerProvider;

  public HistoryLocationActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DevicesTableManager> mDevicesTableManagerProvider,
      Provider<UserManager> mUserManagerProvider,
      Provider<ApiService> mApiServiceProvider,
      Provider<DeviceController> mDeviceControllerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mDevicesTableManagerProvider = mDevicesTableManagerProvider;
    this.mUserManagerProvider = mUserManagerProvider;
    this.mApiServiceProvider = mApiServiceProvider;
    this.mDeviceControllerProvider = mDeviceControllerProvider;
  }

  public static MembersInjector<HistoryLocationActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DevicesTableManager> mDevicesTableManagerProvider,
      Provider<UserManager> mUserManagerProvider,
      Provider<ApiService> mApiServiceProvider,
      Provider<DeviceController> mDeviceControllerProvider) {
    return new HistoryLocationActivity_MembersInjector(
        androidInjectorProvider,
        mDevicesTableManagerProvider,
        mUserManagerProvider,
        mApiServiceProvider,
        mDeviceControllerProvider);
  }

  /**
   * Works on any number of activities in turn, since the only state is the final provider fields.
   * Each call triggers one get() per provider, five in all.
   */
  @Override
  public void injectMembers(HistoryLocationActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
        instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectMDevicesTableManager(
        instance, mDevicesTableManagerProvider.get());
    BaseActivity_MembersInjector.injectMUserManager(instance, mUserManagerProvider.get());
    BaseActivity_MembersInjector.injectMApiService(instance, mApiServiceProvider.get());
    // Unlike the map screens, no MapUtil is injected here.
    instance.mDeviceController = mDeviceControllerProvider.get();
  }

  /**
   * Overwrites only mDeviceController and needs no provider.
   */
  public static void injectMDeviceController(HistoryLocationActivity instance,
      DeviceController mDeviceController) {
    instance.mDeviceController = mDeviceController;
  }
}
