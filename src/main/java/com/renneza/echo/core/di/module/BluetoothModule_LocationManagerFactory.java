/*
 * Supplies the Android LocationManager through BluetoothModule.locationManager(Context). get()
 * takes a Context from its provider and hands it to the static locationManager helper, which
 * delegates to the module.
 */
package com.renneza.echo.core.di.module;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BluetoothModule_LocationManagerFactory implements Factory<LocationManager> {
	
	private final BluetoothModule module;
	
	private final Provider<Context> contextProvider;
	
	public BluetoothModule_LocationManagerFactory(
			BluetoothModule module,
			Provider<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}
	
	@Override
	public LocationManager get() {
		// The Context is fetched anew on every get(), and the module is called each time, because
		// this factory holds no instance.
		return locationManager(module, contextProvider.get());
	}
	
	public static BluetoothModule_LocationManagerFactory create(
			BluetoothModule module,
			Provider<Context> contextProvider) {
		return new BluetoothModule_LocationManagerFactory(module, contextProvider);
	}
	
	public static LocationManager locationManager(BluetoothModule instance, Context context) {
		// A null LocationManager from the module is rejected here with a NullPointerException
		// carrying the message below, so consumers never receive null.
		return Preconditions.checkNotNull(
				instance.locationManager(context),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
