/*
 * Produces Retrofit through ApiModule.retrofit(), combining a Context, an OkHttpClient and a Gson
 * taken from three providers. get() resolves them in that order and passes them to the static
 * retrofit helper, which calls the module and turns a null result into a NullPointerException.
 */
package com.renneza.echo.core.di.module;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiModule_RetrofitFactory implements Factory<Retrofit> {
	
	private final ApiModule module;
	
	private final Provider<Context> contextProvider;
	
	private final Provider<OkHttpClient> okHttpClientProvider;
	
	private final Provider<Gson> gsonProvider;
	
	public ApiModule_RetrofitFactory(
			ApiModule module,
			Provider<Context> contextProvider,
			Provider<OkHttpClient> okHttpClientProvider,
			Provider<Gson> gsonProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
		this.okHttpClientProvider = okHttpClientProvider;
		this.gsonProvider = gsonProvider;
	}
	
	@Override
	public Retrofit get() {
		// Calling get() also triggers the client and Gson providers, so whatever those providers
		// build is built as part of this call. Nothing is cached in this object.
		return retrofit(module, contextProvider.get(), okHttpClientProvider.get(), gsonProvider.get());
	}
	
	public static ApiModule_RetrofitFactory create(
			ApiModule module,
			Provider<Context> contextProvider,
			Provider<OkHttpClient> okHttpClientProvider,
			Provider<Gson> gsonProvider) {
		return new ApiModule_RetrofitFactory(
				module, contextProvider, okHttpClientProvider, gsonProvider);
	}
	
	public static Retrofit retrofit(
			ApiModule instance, Context context, OkHttpClient okHttpClient, Gson gson) {
		return Preconditions.checkNotNull(
				instance.retrofit(context, okHttpClient, gson),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
