/*
 * Injects a GaoDeActivity. Besides the four members every BaseActivity receives, it sets the
 * activity's own DeviceController and MapUtil fields. The constructor or create stores six
 * providers, and injectMembers draws one value from each. The inherited members are written
 * through the base-class helpers and the two own fields directly. The static
 * injectMDeviceController and injectMMapUtil let other code set just one of those two fields
 * without any provider, the way this class uses BaseActivity_MembersInjector for the inherited
 * ones.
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

public final class GaoDeActivity_MembersInjector implements MembersInjector<GaoDeActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DevicesTableManager> mDevicesTableManagerProvider;

  private final Provider<UserManager> mUserManagerProvider;

  private final Provider<ApiService> mApiServiceProvider;

  private final Provider<DeviceController> mDeviceControllerProvider;

  private final Provider<MapUtil> mMapUtilProvider;

  public GaoDeActivity_MembersInjector(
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

  public static MembersInjector<GaoDeActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DevicesTableManager> mDevicesTableManagerProvider,
      Provider<UserManager> mUserManagerProvider,
      Provider<ApiService> mApiServiceProvider,
      Provider<DeviceController> mDeviceControllerProvider,
      Provider<MapUtil> mMapUtilProvider) {
    return new GaoDeActivity_MembersInjector(
        androidInjectorProvider,
        mDevicesTableManagerProvider,
        mUserManagerProvider,
        mApiServiceProvider,
        mDeviceControllerProvider,
        mMapUtilProvider);
  }

  /**
   * Inherited members are written before the activity's own two. Because those two are assigned
   * directly, mDeviceController and mMapUtil must stay reachable from this package rather than
   * private.
   */
  @Override
  public void injectMembers(GaoDeActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
        instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectMDevicesTableManager(
        instance, mDevicesTableManagerProvider.get());
    BaseActivity_MembersInjector.injectMUserManager(instance, mUserManagerProvider.get());
    BaseActivity_MembersInjector.injectMApiService(instance, mApiServiceProvider.get());
    // Asked afresh per injection; whether successive map activities share one controller depends
    // on how DeviceController is bound.
    instance.mDeviceController = mDeviceControllerProvider.get();
    instance.mMapUtil = mMapUtilProvider.get();
  }

  /**
   * Changes only this field and leaves every other member as it was.
   */
  public static void injectMDeviceController(GaoDeActivity instance,
      DeviceController mDeviceController) {
    instance.mDeviceController = mDeviceController;
  }

  public static void injectMMapUtil(GaoDeActivity instance, MapUtil mMapUtil) {
    instance.mMapUtil = mMapUtil;
  }
}
