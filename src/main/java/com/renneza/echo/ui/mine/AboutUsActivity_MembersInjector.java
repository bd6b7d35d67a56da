/*
 * Injects the four fields AboutUsActivity inherits and no others. It sets the android injector
 * through DaggerAppCompatActivity's injector, and the devices table manager, user manager and API
 * service through BaseActivity's static setters. injectMembers takes a value from each provider at
 * the moment it is called, so the injector can be built early and used later.
 */
package com.renneza.echo.ui.mine;

import com.renneza.echo.core.api.ApiService;
import com.renneza.echo.core.manager.DevicesTableManager;
import com.renneza.echo.core.manager.UserManager;
import com.renneza.echo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Each provider pairs with one inherited field; keeping them as providers defers fetching until
 * injection.
 */
public final class AboutUsActivity_MembersInjector implements MembersInjector<AboutUsActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DevicesTableManager> mDevicesTableManagerProvider;

  private final Provider<UserManager> mUserManagerProvider;

  private final Provider<ApiService> mApiServiceProvider;

  public AboutUsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DevicesTableManager> mDevicesTableManagerProvider,
      Provider<UserManager> mUserManagerProvider,
      Provider<ApiService> mApiServiceProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mDevicesTableManagerProvider = mDevicesTableManagerProvider;
    this.mUserManagerProvider = mUserManagerProvider;
    this.mApiServiceProvider = mApiServiceProvider;
  }

  /**
   * Hands the providers to the constructor unchanged and in the same order.
   */
  public static MembersInjector<AboutUsActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DevicesTableManager> mDevicesTableManagerProvider,
      Provider<UserManager> mUserManagerProvider,
      Provider<ApiService> mApiServiceProvider) {
    return new AboutUsActivity_MembersInjector(
        androidInjectorProvider,
        mDevicesTableManagerProvider,
        mUserManagerProvider,
        mApiServiceProvider);
  }

  @Override
  public void injectMembers(AboutUsActivity instance) {
    // Four assignments in a fixed order, from the topmost superclass down; the activity's own
    // class contributes no fields here.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectMDevicesTableManager(instance, mDevicesTableManagerProvider.get());
    BaseActivity_MembersInjector.injectMUserManager(instance, mUserManagerProvider.get());
    BaseActivity_MembersInjector.injectMApiService(instance, mApiServiceProvider.get());
  }
}
