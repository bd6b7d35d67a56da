/*
 * Produces the DeviceController from BluetoothModule.bluetoothHelper(), which needs seven
 * collaborators: a Context, the Application, the BleManager, UserManager, UserSettingManager, a
 * MapUtil and the ApiService. The constructor only stores the module and the seven providers.
 * get() resolves each provider in that order and passes the results to the static bluetoothHelper
 * helper, which calls the module and turns a null controller into a NullPointerException. Callers
 * see only the DeviceController type, whatever concrete object the module returns.
 */
package com.renneza.echo.core.di.module;

import android.app.Application;
import android.content.Context;

import com.clj.fastble.BleManager;
import com.renneza.echo.core.api.ApiService;
import com.renneza.echo.core.manager.UserManager;
import com.renneza.echo.core.manager.UserSettingManager;
import com.renneza.echo.ui.base.DeviceController;
import com.renneza.echo.utils.MapUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BluetoothModule_BluetoothHelperFactory implements Factory<DeviceController> {
	
	private final BluetoothModule module;
	
	private final Provider<Context> contextProvider;
	
	/**
	 * Context and Application come from separate providers, so the module receives both even
	 * though an Application is itself a Context.
	 */
	private final Provider<Application> applicationProvider;
	
	private final Provider<BleManager> bleManagerProvider;
	
	private final Provider<UserManager> userManagerProvider;
	
	private final Provider<UserSettingManager> userSettingManagerProvider;
	
	private final Provider<MapUtil> mapUtilProvider;
	
	private final Provider<ApiService> apiServiceProvider;
	
	public BluetoothModule_BluetoothHelperFactory(
			BluetoothModule module,
			Provider<Context> contextProvider,
			Provider<Application> applicationProvider,
			Provider<BleManager> bleManagerProvider,
			Provider<UserManager> userManagerProvider,
			Provider<UserSettingManager> userSettingManagerProvider,
			Provider<MapUtil> mapUtilProvider,
			Provider<ApiService> apiServiceProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
		this.applicationProvider = applicationProvider;
		this.bleManagerProvider = bleManagerProvider;
		this.userManagerProvider = userManagerProvider;
		this.userSettingManagerProvider = userSettingManagerProvider;
		this.mapUtilProvider = mapUtilProvider;
		this.apiServiceProvider = apiServiceProvider;
	}
	
	@Override
	public DeviceController get() {
		// All seven providers are resolved left to right before the module runs. If any of them
		// throws, bluetoothHelper is never reached. Because no controller is kept here, each get()
		// builds a new one.
		return bluetoothHelper(
				module,
				contextProvider.get(),
				applicationProvider.get(),
				bleManagerProvider.get(),
				userManagerProvider.get(),
				userSettingManagerProvider.get(),
				mapUtilProvider.get(),
				apiServiceProvider.get());
	}
	
	/**
	 * The providers must be passed in the same order as the constructor parameters, because the
	 * constructor stores them in that order.
	 */
	public static BluetoothModule_BluetoothHelperFactory create(
			BluetoothModule module,
			Provider<Context> contextProvider,
			Provider<Application> applicationProvider,
			Provider<BleManager> bleManagerProvider,
			Provider<UserManager> userManagerProvider,
			Provider<UserSettingManager> userSettingManagerProvider,
			Provider<MapUtil> mapUtilProvider,
			Provider<ApiService> apiServiceProvider) {
		return new BluetoothModule_BluetoothHelperFactory(
				module,
				contextProvider,
				applicationProvider,
				bleManagerProvider,
				userManagerProvider,
				userSettingManagerProvider,
				mapUtilProvider,
				apiServiceProvider);
	}
	
	/**
	 * This static entry performs the actual module call. It can be used without providers when all
	 * seven values are already in hand.
	 */
	public static DeviceController bluetoothHelper(
			BluetoothModule instance,
			Context context,
			Application application,
			BleManager bleManager,
			UserManager userManager,
			UserSettingManager userSettingManager,
			MapUtil mapUtil,
			ApiService apiService) {
		return Preconditions.checkNotNull(
				instance.bluetoothHelper(
						context,
						application,
						bleManager,
						userManager,
						userSettingManager,
						mapUtil,
						apiService),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
