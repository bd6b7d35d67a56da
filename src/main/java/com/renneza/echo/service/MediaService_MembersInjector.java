/*
 * Dagger members injector for MediaService. injectMembers fetches a user setting manager and then
 * a user manager from its providers, and writes each into the service through a static setter that
 * assigns one field.
 */
package com.renneza.echo.service;

import com.renneza.echo.core.manager.UserManager;
import com.renneza.echo.core.manager.UserSettingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaService_MembersInjector implements MembersInjector<MediaService> {
  private final Provider<UserSettingManager> mUserSettingManagerProvider;

  private final Provider<UserManager> mUserManagerProvider;

  public MediaService_MembersInjector(
      Provider<UserSettingManager> mUserSettingManagerProvider,
      Provider<UserManager> mUserManagerProvider) {
    this.mUserSettingManagerProvider = mUserSettingManagerProvider;
    this.mUserManagerProvider = mUserManagerProvider;
  }

  /**
   * Does the same as the constructor; both take the setting manager provider first and the user
   * manager provider second.
   */
  public static MembersInjector<MediaService> create(
      Provider<UserSettingManager> mUserSettingManagerProvider,
      Provider<UserManager> mUserManagerProvider) {
    return new MediaService_MembersInjector(mUserSettingManagerProvider, mUserManagerProvider);
  }

  @Override
  public void injectMembers(MediaService instance) {
    // Direct field assignment requires both fields to stay non-private in
    // com.renneza.echo.service.
    injectMUserSettingManager(instance, mUserSettingManagerProvider.get());
    // The providers are asked only here, so a fresh get() happens on every injection.
    injectMUserManager(instance, mUserManagerProvider.get());
  }

  public static void injectMUserSettingManager(
      MediaService instance, UserSettingManager mUserSettingManager) {
    instance.mUserSettingManager = mUserSettingManager;
  }

  public static void injectMUserManager(
      MediaService instance, UserManager mUserManager) {
    instance.mUserManager = mUserManager;
  }
}
