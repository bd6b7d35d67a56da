/*
 * Builds the OkHttpClient through ApiModule.okhttp(). The common parameter map and the UserManager
 * come from two providers, and get() resolves both before handing them, with the module, to the
 * static okhttp helper, which refuses a null client.
 */
package com.renneza.echo.core.di.module;

import com.renneza.echo.core.manager.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_OkhttpFactory implements Factory<OkHttpClient> {
	
	private final ApiModule module;
	
	private final Provider<Map<String, String>> commonParamsProvider;
	
	private final Provider<UserManager> userManagerProvider;
	
	public ApiModule_OkhttpFactory(
			ApiModule module,
			Provider<Map<String, String>> commonParamsProvider,
			Provider<UserManager> userManagerProvider) {
		this.module = module;
		this.commonParamsProvider = commonParamsProvider;
		this.userManagerProvider = userManagerProvider;
	}
	
	@Override
	public OkHttpClient get() {
		// The parameter map is resolved before the UserManager. No instance is kept here, so every
		// get() asks both providers again and calls the module again.
		return okhttp(module, commonParamsProvider.get(), userManagerProvider.get());
	}
	
	public static ApiModule_OkhttpFactory create(
			ApiModule module,
			Provider<Map<String, String>> commonParamsProvider,
			Provider<UserManager> userManagerProvider) {
		return new ApiModule_OkhttpFactory(module, commonParamsProvider, userManagerProvider);
	}
	
	public static OkHttpClient okhttp(
			ApiModule instance, Map<String, String> commonParams, UserManager userManager) {
		return Preconditions.checkNotNull(
				instance.okhttp(commonParams, userManager),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
