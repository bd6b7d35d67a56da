/*
 * Yields the ApiService. The Retrofit from the provider is passed to ApiModule.service() by the
 * static service helper, which rejects a null service.
 */
package com.renneza.echo.core.di.module;

import com.renneza.echo.core.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ServiceFactory implements Factory<ApiService> {
	
	private final ApiModule module;
	
	private final Provider<Retrofit> retrofitProvider;
	
	public ApiModule_ServiceFactory(
			ApiModule module,
			Provider<Retrofit> retrofitProvider) {
		this.module = module;
		this.retrofitProvider = retrofitProvider;
	}
	
	@Override
	public ApiService get() {
		// Each call asks the Retrofit provider again and repeats the module call. This object
		// stores nothing between calls.
		return service(module, retrofitProvider.get());
	}
	
	public static ApiModule_ServiceFactory create(
			ApiModule module,
			Provider<Retrofit> retrofitProvider) {
		return new ApiModule_ServiceFactory(module, retrofitProvider);
	}
	
	public static ApiService service(ApiModule instance, Retrofit retrofit) {
		// The message below is attached to the NullPointerException thrown when the module returns
		// null.
		return Preconditions.checkNotNull(
				instance.service(retrofit),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
