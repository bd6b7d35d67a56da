/*
 * Supplies the fastble BleManager through BluetoothModule.bleManager(Application). get() takes the
 * Application from its provider and calls the static bleManager helper, which delegates to the
 * module and fails at once on a null result.
 */
package com.renneza.echo.core.di.module;

import android.app.Application;

import com.clj.fastble.BleManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BluetoothModule_BleManagerFactory implements Factory<BleManager> {
	
	private final BluetoothModule module;
	
	/**
	 * The provider is asked for the Application only when get() runs, not when the factory is
	 * constructed.
	 */
	private final Provider<Application> applicationProvider;
	
	public BluetoothModule_BleManagerFactory(
			BluetoothModule module,
			Provider<Application> applicationProvider) {
		this.module = module;
		this.applicationProvider = applicationProvider;
	}
	
	@Override
	public BleManager get() {
		return bleManager(module, applicationProvider.get());
	}
	
	public static BluetoothModule_BleManagerFactory create(
			BluetoothModule module,
			Provider<Application> applicationProvider) {
		return new BluetoothModule_BleManagerFactory(module, applicationProvider);
	}
	
	public static BleManager bleManager(BluetoothModule instance, Application application) {
		// A null BleManager from the module is turned into a NullPointerException here, so
		// consumers never receive null.
		return Preconditions.checkNotNull(
				instance.bleManager(application),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
