/*
 * Dagger members injector that sets three fields of an existing HelpPlanService. injectMembers
 * asks each provider for a value, in the order map utility, API service, device controller, and
 * passes each value to the matching static setter. Each static setter assigns one field, so it can
 * also be called on its own with a value obtained elsewhere.
 */
package com.renneza.echo.service;

import com.renneza.echo.core.api.ApiService;
import com.renneza.echo.ui.base.DeviceController;
import com.renneza.echo.utils.MapUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelpPlanService_MembersInjector implements MembersInjector<HelpPlanService> {
  private final Provider<MapUtil> mMapUtilProvider;

  private final Provider<ApiService> mApiServiceProvider;

  private final Provider<DeviceController> mDeviceControllerProvider;

  /**
   * The providers are only stored here; no dependency is obtained until injectMembers runs.
   */
  public HelpPlanService_MembersInjector(
      Provider<MapUtil> mMapUtilProvider,
      Provider<ApiService> mApiServiceProvider,
      Provider<DeviceController> mDeviceControllerProvider) {
    this.mMapUtilProvider = mMapUtilProvider;
    this.mApiServiceProvider = mApiServiceProvider;
    this.mDeviceControllerProvider = mDeviceControllerProvider;
  }

  public static MembersInjector<HelpPlanService> create(
      Provider<MapUtil> mMapUtilProvider,
      Provider<ApiService> mApiServiceProvider,
      Provider<DeviceController> mDeviceControllerProvider) {
    return new HelpPlanService_MembersInjector(
        mMapUtilProvider, mApiServiceProvider, mDeviceControllerProvider);
  }

  /**
   * Each call fetches values from the providers again, so whether the service gets shared or new
   * instances depends on how those providers are scoped.
   */
  @Override
  public void injectMembers(HelpPlanService instance) {
    // The fields are assigned directly, so they must stay non-private in com.renneza.echo.service.
    injectMMapUtil(instance, mMapUtilProvider.get());
    injectMApiService(instance, mApiServiceProvider.get());
    injectMDeviceController(instance, mDeviceControllerProvider.get());
  }

  public static void injectMMapUtil(HelpPlanService instance, MapUtil mMapUtil) {
    instance.mMapUtil = mMapUtil;
  }

  public static void injectMApiService(HelpPlanService instance, ApiService mApiService) {
    instance.mApiService = mApiService;
  }

  public static void injectMDeviceController(HelpPlanService instance, DeviceController mDeviceController) {
    instance.mDeviceController = mDeviceController;
  }
}
