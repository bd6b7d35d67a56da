/*
 * Fills a MineActivity's dependency fields through Dagger's MembersInjector contract. Six
 * providers are captured at construction. Four values go to fields declared in the superclasses
 * through the shared static setters of the support activity and base activity injectors. The
 * remaining two, the user setting manager and the device controller, go to fields on MineActivity
 * itself through this class's own static setters. Every value comes from a fresh get() call on its
 * provider each time an activity is injected. Whether instances are shared between activities
 * therefore depends on how those providers are scoped.
 */
package com.renneza.echo.ui.mine;

import com.renneza.echo.core.api.ApiService;
import com.renneza.echo.core.manager.DevicesTableManager;
import com.renneza.echo.core.manager.UserManager;
import com.renneza.echo.core.manager.UserSettingManager;
import com.renneza.echo.ui.base.BaseActivity_MembersInjector;
import com.renneza.echo.ui.base.DeviceController;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Stateless apart from its providers, so one instance can serve every MineActivity that needs
 * injecting.
 */
public final class MineActivity_MembersInjector implements MembersInjector<MineActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DevicesTableManager> mDevicesTableManagerProvider;

  private final Provider<UserManager> mUserManagerProvider;

  private final Provider<ApiService> mApiServiceProvider;

  private final Provider<UserSettingManager> mUserSettingManagerProvider;

  private final Provider<DeviceController> mDeviceControllerProvider;

  public MineActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DevicesTableManager> mDevicesTableManagerProvider,
      Provider<UserManager> mUserManagerProvider,
      Provider<ApiService> mApiServiceProvider,
      Provider<UserSettingManager> mUserSettingManagerProvider,
      Provider<DeviceController> mDeviceControllerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mDevicesTableManagerProvider = mDevicesTableManagerProvider;
    this.mUserManagerProvider = mUserManagerProvider;
    this.mApiServiceProvider = mApiServiceProvider;
    this.mUserSettingManagerProvider = mUserSettingManagerProvider;
    this.mDeviceControllerProvider = mDeviceControllerProvider;
  }

  /**
   * Static factory that takes the same six providers, in the same order as the constructor, and
   * returns the injector through its interface type.
   */
  public static MembersInjector<MineActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DevicesTableManager> mDevicesTableManagerProvider,
      Provider<UserManager> mUserManagerProvider,
      Provider<ApiService> mApiServiceProvider,
      Provider<UserSettingManager> mUserSettingManagerProvider,
      Provider<DeviceController> mDeviceControllerProvider) {
    return new MineActivity_MembersInjector(androidInjectorProvider, mDevicesTableManagerProvider, mUserManagerProvider, mApiServiceProvider, mUserSettingManagerProvider, mDeviceControllerProvider);
  }

  @Override
  public void injectMembers(MineActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectMDevicesTableManager(instance, mDevicesTableManagerProvider.get());
    BaseActivity_MembersInjector.injectMUserManager(instance, mUserManagerProvider.get());
    BaseActivity_MembersInjector.injectMApiService(instance, mApiServiceProvider.get());
    // The two activity-specific fields are written after the four inherited ones, so by this point
    // the base activity's fields are already filled.
    injectMUserSettingManager(instance, mUserSettingManagerProvider.get());
    injectMDeviceController(instance, mDeviceControllerProvider.get());
  }

  /**
   * Public and static so that any code holding a MineActivity can set this field directly. It
   * writes the argument without checking it, so a null value leaves the field null.
   */
  public static void injectMUserSettingManager(MineActivity instance,
      UserSettingManager mUserSettingManager) {
    instance.mUserSettingManager = mUserSettingManager;
  }

  /**
   * Works the same way as the setter above: it assigns the device controller field directly, with
   * no check on the value.
   */
  public static void injectMDeviceController(MineActivity instance,
      DeviceController mDeviceController) {
    instance.mDeviceController = mDeviceController;
  }
}
