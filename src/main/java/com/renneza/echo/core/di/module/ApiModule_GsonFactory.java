/*
 * Supplies the Gson from ApiModule.gson(). get() delegates to the static gson helper, which
 * callers holding a module can also use directly.
 */
package com.renneza.echo.core.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_GsonFactory implements Factory<Gson> {
	
	private final ApiModule module;
	
	public ApiModule_GsonFactory(ApiModule module) {
		this.module = module;
	}
	
	@Override
	public Gson get() {
		return gson(module);
	}
	
	public static ApiModule_GsonFactory create(
			ApiModule module) {
		return new ApiModule_GsonFactory(module);
	}
	
	public static Gson gson(ApiModule instance) {
		// A null from the module throws NullPointerException with this message instead of passing
		// null into the graph.
		return Preconditions.checkNotNull(
				instance.gson(),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
