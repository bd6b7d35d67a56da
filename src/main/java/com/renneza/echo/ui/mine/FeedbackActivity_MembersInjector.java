/*
 * Puts the android injector and the three BaseActivity fields into a FeedbackActivity, each taken
 * from its Provider when injectMembers runs. The constructor and create only store the Providers,
 * and all writes go through the superclass injectors' static setters, so this class adds no field
 * handling of its own.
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

public final class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DevicesTableManager> mDevicesTableManagerProvider;

  private final Provider<UserManager> mUserManagerProvider;

  private final Provider<ApiService> mApiServiceProvider;

  /**
   * Only records the Providers; a Provider that cannot produce its value fails later, inside
   * injectMembers.
   */
  public FeedbackActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DevicesTableManager> mDevicesTableManagerProvider,
      Provider<UserManager> mUserManagerProvider,
      Provider<ApiService> mApiServiceProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mDevicesTableManagerProvider = mDevicesTableManagerProvider;
    this.mUserManagerProvider = mUserManagerProvider;
    this.mApiServiceProvider = mApiServiceProvider;
  }

  public static MembersInjector<FeedbackActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DevicesTableManager> mDevicesTableManagerProvider,
      Provider<UserManager> mUserManagerProvider,
      Provider<ApiService> mApiServiceProvider) {
    return new FeedbackActivity_MembersInjector(androidInjectorProvider, mDevicesTableManagerProvider, mUserManagerProvider, mApiServiceProvider);
  }

  /**
   * Sets the DaggerAppCompatActivity field first, then the three BaseActivity fields, matching
   * Dagger's supertype-first order; every call draws new values from the Providers.
   */
  @Override
  public void injectMembers(FeedbackActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectMDevicesTableManager(instance, mDevicesTableManagerProvider.get());
    BaseActivity_MembersInjector.injectMUserManager(instance, mUserManagerProvider.get());
    BaseActivity_MembersInjector.injectMApiService(instance, mApiServiceProvider.get());
  }
}
