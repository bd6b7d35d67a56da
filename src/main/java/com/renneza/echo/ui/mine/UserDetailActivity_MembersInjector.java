/*
 * Sets the dependencies of a UserDetailActivity from five Dagger providers. The constructor or
 * create stores the providers. Each injectMembers call then pulls a value from every provider and
 * writes it into the activity. The Android injector goes first, then the three fields inherited
 * from the base activity through its shared injector helpers, and last the activity's own
 * DeviceController field. The activity must be injected before it reads any of these fields.
 */
package com.renneza.echo.ui.mine;

import com.renneza.echo.core.api.ApiService;
import com.renneza.echo.core.manager.DevicesTableManager;
import com.renneza.echo.core.manager.UserManager;
import com.renneza.echo.ui.base.BaseActivity_MembersInjector;
import com.renneza.echo.ui.base.DeviceController;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class UserDetailActivity_MembersInjector implements MembersInjector<UserDetailActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DevicesTableManager> mDevicesTableManagerProvider;

  private final Provider<UserManager> mUserManagerProvider;

  private final Provider<ApiService> mApiServiceProvider;

  private final Provider<DeviceController> mDeviceControllerProvider;

  public UserDetailActivity_MembersInjector(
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

  /**
   * Static factory that gives the same result as the constructor, typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<UserDetailActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DevicesTableManager> mDevicesTableManagerProvider,
      Provider<UserManager> mUserManagerProvider,
      Provider<ApiService> mApiServiceProvider,
      Provider<DeviceController> mDeviceControllerProvider) {
    return new UserDetailActivity_MembersInjector(androidInjectorProvider, mDevicesTableManagerProvider, mUserManagerProvider, mApiServiceProvider, mDeviceControllerProvider);
  }

  @Override
  public void injectMembers(UserDetailActivity instance) {
    // Provider.get() runs on every injection, so whether two activities share an instance depends
    // on how each provider is scoped, not on this class.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectMDevicesTableManager(instance, mDevicesTableManagerProvider.get());
    BaseActivity_MembersInjector.injectMUserManager(instance, mUserManagerProvider.get());
    BaseActivity_MembersInjector.injectMApiService(instance, mApiServiceProvider.get());
    injectMDeviceController(instance, mDeviceControllerProvider.get());
  }

  /**
   * Public and static so this one field write can also be done without an injector instance. The
   * field it writes therefore cannot be private.
   */
  public static void injectMDeviceController(UserDetailActivity instance,
      DeviceController mDeviceController) {
    instance.mDeviceController = mDeviceController;
  }
}
