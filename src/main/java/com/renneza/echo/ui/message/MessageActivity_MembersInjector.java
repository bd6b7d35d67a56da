/*
 * Fills the injectable fields of a MessageActivity from six providers. The providers are stored
 * when the injector is built. Each injectMembers call fetches one value from every provider and
 * assigns them in a fixed order. The inherited fields come first, through DaggerAppCompatActivity
 * and BaseActivity's injectors, and then this class's two static setters handle
 * mUserSettingManager and mGson. Those setters can also be used alone to set a single field.
 */
package com.renneza.echo.ui.message;

import com.renneza.echo.core.api.ApiService;
import com.renneza.echo.core.manager.DevicesTableManager;
import com.renneza.echo.core.manager.UserManager;
import com.renneza.echo.core.manager.UserSettingManager;
import com.renneza.echo.ui.base.BaseActivity_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class MessageActivity_MembersInjector implements MembersInjector<MessageActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DevicesTableManager> mDevicesTableManagerProvider;

  private final Provider<UserManager> mUserManagerProvider;

  private final Provider<ApiService> mApiServiceProvider;

  /**
   * Only these last two providers serve fields declared on MessageActivity itself; the first four
   * serve inherited fields.
   */
  private final Provider<UserSettingManager> mUserSettingManagerProvider;

  private final Provider<Gson> mGsonProvider;

  public MessageActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DevicesTableManager> mDevicesTableManagerProvider,
      Provider<UserManager> mUserManagerProvider,
      Provider<ApiService> mApiServiceProvider,
      Provider<UserSettingManager> mUserSettingManagerProvider,
      Provider<Gson> mGsonProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mDevicesTableManagerProvider = mDevicesTableManagerProvider;
    this.mUserManagerProvider = mUserManagerProvider;
    this.mApiServiceProvider = mApiServiceProvider;
    this.mUserSettingManagerProvider = mUserSettingManagerProvider;
    this.mGsonProvider = mGsonProvider;
  }

  /**
   * Passes its arguments to the constructor in the same order, so the parameter lists of both must
   * change together with injectMembers.
   */
  public static MembersInjector<MessageActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DevicesTableManager> mDevicesTableManagerProvider,
      Provider<UserManager> mUserManagerProvider,
      Provider<ApiService> mApiServiceProvider,
      Provider<UserSettingManager> mUserSettingManagerProvider,
      Provider<Gson> mGsonProvider) {
    return new MessageActivity_MembersInjector(
        androidInjectorProvider,
        mDevicesTableManagerProvider,
        mUserManagerProvider,
        mApiServiceProvider,
        mUserSettingManagerProvider,
        mGsonProvider);
  }

  @Override
  public void injectMembers(MessageActivity instance) {
    // Each get() runs here, at injection time. The superclass fields are filled before
    // mUserSettingManager and mGson, so code running after injection sees all six set.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectMDevicesTableManager(instance, mDevicesTableManagerProvider.get());
    BaseActivity_MembersInjector.injectMUserManager(instance, mUserManagerProvider.get());
    BaseActivity_MembersInjector.injectMApiService(instance, mApiServiceProvider.get());
    injectMUserSettingManager(instance, mUserSettingManagerProvider.get());
    injectMGson(instance, mGsonProvider.get());
  }

  /**
   * Direct field writes, so MessageActivity.mUserSettingManager and mGson must stay visible to
   * this class, meaning not private.
   */
  public static void injectMUserSettingManager(MessageActivity instance,
      UserSettingManager mUserSettingManager) {
    instance.mUserSettingManager = mUserSettingManager;
  }

  public static void injectMGson(MessageActivity instance, Gson mGson) {
    instance.mGson = mGson;
  }
}
