/*
 * Builds UserSettingManager objects through SettingModule.userSettingManager, passing a Context
 * and a Gson pulled from their providers when the object is requested. The instance get method is
 * the graph's path; the static create and userSettingManager methods build the factory, or run the
 * same provision with arguments the caller supplies.
 */
package com.renneza.echo.core.di.module;

import android.content.Context;

import com.renneza.echo.core.manager.UserSettingManager;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingModule_UserSettingManagerFactory implements Factory<UserSettingManager> {
  private final SettingModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public SettingModule_UserSettingManagerFactory(SettingModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public UserSettingManager get() {
    // Each call asks both providers again and calls the module again, so how often objects are
    // shared depends on those providers and the module.
    return userSettingManager(module, contextProvider.get(), gsonProvider.get());
  }

  public static SettingModule_UserSettingManagerFactory create(SettingModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new SettingModule_UserSettingManagerFactory(module, contextProvider, gsonProvider);
  }

  public static UserSettingManager userSettingManager(SettingModule instance, Context context,
      Gson gson) {
    // checkNotNull throws a NullPointerException with this message when the module method returns
    // null.
    return Preconditions.checkNotNull(instance.userSettingManager(context, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
