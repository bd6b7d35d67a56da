/*
 * Injects a MediaFragment with five dependencies. The constructor and create keep the providers.
 * injectMembers resolves each provider once per call and passes every value to DaggerFragment's
 * and BaseFragment's static injectors, so this class writes no field directly.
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

public final class MediaFragment_MembersInjector implements MembersInjector<MediaFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DeviceController> mDeviceControllerProvider;

  private final Provider<UserManager> mUserManagerProvider;

  private final Provider<DevicesTableManager> mDevicesTableManagerProvider;

  private final Provider<ApiService> mApiServiceProvider;

  public MediaFragment_MembersInjector(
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
   * Factory taking providers in the constructor's order. A null provider is accepted here and only
   * fails with a NullPointerException when injectMembers calls get on it.
   */
  public static MembersInjector<MediaFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceController> mDeviceControllerProvider,
      Provider<UserManager> mUserManagerProvider,
      Provider<DevicesTableManager> mDevicesTableManagerProvider,
      Provider<ApiService> mApiServiceProvider) {
    return new MediaFragment_MembersInjector(
        androidInjectorProvider,
        mDeviceControllerProvider,
        mUserManagerProvider,
        mDevicesTableManagerProvider,
        mApiServiceProvider);
  }

  /**
   * Runs the Android injector first, then controller, user manager, device table and API service.
   * Each value comes from get() at this moment, so unscoped bindings give this fragment fresh
   * instances. A provider that throws leaves the remaining fields unset.
   */
  @Override
  public void injectMembers(MediaFragment instance) {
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
