/*
 * Fills a Preview2PhotoActivity's injected fields from five providers. injectMembers first sets
 * the android injector and the three manager and service fields declared higher up the class
 * hierarchy, through those superclasses' helpers. It then sets the activity's own mMapUtil. Each
 * provider is asked again on every call, so whether instances are shared depends on how each
 * provider is scoped.
 */
package com.renneza.echo.ui.media.album;

import com.renneza.echo.core.api.ApiService;
import com.renneza.echo.core.manager.DevicesTableManager;
import com.renneza.echo.core.manager.UserManager;
import com.renneza.echo.ui.base.BaseActivity_MembersInjector;
import com.renneza.echo.utils.MapUtil;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Sets the inherited fields of a Preview2PhotoActivity, then its own mMapUtil.
 */
public final class Preview2PhotoActivity_MembersInjector implements MembersInjector<Preview2PhotoActivity> {
  /**
   * Providers are held rather than values, so nothing is resolved until injectMembers runs.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DevicesTableManager> mDevicesTableManagerProvider;

  private final Provider<UserManager> mUserManagerProvider;

  private final Provider<ApiService> mApiServiceProvider;

  private final Provider<MapUtil> mMapUtilProvider;

  public Preview2PhotoActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DevicesTableManager> mDevicesTableManagerProvider,
      Provider<UserManager> mUserManagerProvider,
      Provider<ApiService> mApiServiceProvider,
      Provider<MapUtil> mMapUtilProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mDevicesTableManagerProvider = mDevicesTableManagerProvider;
    this.mUserManagerProvider = mUserManagerProvider;
    this.mApiServiceProvider = mApiServiceProvider;
    this.mMapUtilProvider = mMapUtilProvider;
  }

  /**
   * Wraps the constructor; each argument goes to the field of the same name.
   */
  public static MembersInjector<Preview2PhotoActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DevicesTableManager> mDevicesTableManagerProvider,
      Provider<UserManager> mUserManagerProvider,
      Provider<ApiService> mApiServiceProvider,
      Provider<MapUtil> mMapUtilProvider) {
    return new Preview2PhotoActivity_MembersInjector(
        androidInjectorProvider,
        mDevicesTableManagerProvider,
        mUserManagerProvider,
        mApiServiceProvider,
        mMapUtilProvider);
  }

  /**
   * Superclass fields are written before the subclass field, so mMapUtil is set last.
   */
  @Override
  public void injectMembers(Preview2PhotoActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectMDevicesTableManager(instance, mDevicesTableManagerProvider.get());
    BaseActivity_MembersInjector.injectMUserManager(instance, mUserManagerProvider.get());
    BaseActivity_MembersInjector.injectMApiService(instance, mApiServiceProvider.get());
    injectMMapUtil(instance, mMapUtilProvider.get());
  }

  /**
   * Static so mMapUtil can be set on its own without the other providers; it writes the field
   * directly, so the field must be visible to this package.
   */
  public static void injectMMapUtil(Preview2PhotoActivity instance, MapUtil mMapUtil) {
    instance.mMapUtil = mMapUtil;
  }
}
