/*
 * Supplies the Map<String, String> built by ApiModule.commonParam to the object graph. get() takes
 * a Context from its provider and passes it, with the module, to the static commonParam helper,
 * which calls the module and rejects a null map.
 */
package com.renneza.echo.core.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class ApiModule_CommonParamFactory implements Factory<Map<String, String>> {
	
	private final ApiModule module;
	
	private final Provider<Context> contextProvider;
	
	public ApiModule_CommonParamFactory(
			ApiModule module,
			Provider<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}
	
	@Override
	public Map<String, String> get() {
		// This class keeps no result, so each get() fetches a Context and has the module build the
		// map again.
		return commonParam(module, contextProvider.get());
	}
	
	public static ApiModule_CommonParamFactory create(
			ApiModule module,
			Provider<Context> contextProvider) {
		return new ApiModule_CommonParamFactory(module, contextProvider);
	}
	
	public static Map<String, String> commonParam(ApiModule instance, Context context) {
		return Preconditions.checkNotNull(
				instance.commonParam(context),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
