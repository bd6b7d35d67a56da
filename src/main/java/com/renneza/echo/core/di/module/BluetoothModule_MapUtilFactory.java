/*
 * Supplies MapUtil objects to Dagger by calling BluetoothModule.mapUtil with a Context taken from
 * the injected provider. The static create and mapUtil methods let callers build the factory, or
 * run the provision without a factory instance.
 */
package com.renneza.echo.core.di.module;

import android.content.Context;

import com.renneza.echo.utils.MapUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BluetoothModule_MapUtilFactory implements Factory<MapUtil> {
  private final BluetoothModule module;

  private final Provider<Context> contextProvider;

  public BluetoothModule_MapUtilFactory(BluetoothModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MapUtil get() {
    // The Context lookup and the module call both run again on every get; this class keeps no
    // result between calls.
    return mapUtil(module, contextProvider.get());
  }

  public static BluetoothModule_MapUtilFactory create(BluetoothModule module,
      Provider<Context> contextProvider) {
    return new BluetoothModule_MapUtilFactory(module, contextProvider);
  }

  public static MapUtil mapUtil(BluetoothModule instance, Context context) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message, so null never reaches the injection site.
    return Preconditions.checkNotNull(instance.mapUtil(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
