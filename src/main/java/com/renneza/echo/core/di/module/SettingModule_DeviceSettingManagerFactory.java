/*
 * Provides DeviceSettingManager objects by calling SettingModule.deviceSettingManager with a
 * Context and a Gson, each taken from its own provider when the object is requested. The graph
 * calls get on an instance; create and the static deviceSettingManager let callers build the
 * factory, or run the provision directly with values they already have.
 */
package com.renneza.echo.core.di.module;

import android.content.Context;

import com.renneza.echo.core.manager.DeviceSettingManager;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingModule_DeviceSettingManagerFactory implements Factory<DeviceSettingManager> {
  private final SettingModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public SettingModule_DeviceSettingManagerFactory(SettingModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public DeviceSettingManager get() {
    // The Context is fetched before the Gson to match the parameter order. Both lookups run again
    // on each get, and nothing is cached here.
    return deviceSettingManager(module, contextProvider.get(), gsonProvider.get());
  }

  public static SettingModule_DeviceSettingManagerFactory create(SettingModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new SettingModule_DeviceSettingManagerFactory(module, contextProvider, gsonProvider);
  }

  public static DeviceSettingManager deviceSettingManager(SettingModule instance, Context context,
      Gson gson) {
    // A null result from the module method is turned into a NullPointerException carrying this
    // message instead of being returned.
    return Preconditions.checkNotNull(instance.deviceSettingManager(context, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
