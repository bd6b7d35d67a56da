/*
 * Provides UserManager by calling the no-argument UserModule.userManager method. Its get, create
 * and static userManager methods build the factory or run the provision.
 */
package com.renneza.echo.core.di.module;

import com.renneza.echo.core.manager.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_UserManagerFactory implements Factory<UserManager> {
  private final UserModule module;

  public UserModule_UserManagerFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public UserManager get() {
    // The module is called on every request, and no result is kept.
    return userManager(module);
  }

  public static UserModule_UserManagerFactory create(UserModule module) {
    return new UserModule_UserManagerFactory(module);
  }

  public static UserManager userManager(UserModule instance) {
    return Preconditions.checkNotNull(instance.userManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
