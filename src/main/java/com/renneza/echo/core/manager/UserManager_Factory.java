/*
 * Creates UserManager with its no-argument constructor. create returns a single shared factory
 * that holds no state, and every get or newInstance call returns a new UserManager.
 */
package com.renneza.echo.core.manager;

import dagger.internal.Factory;

public final class UserManager_Factory implements Factory<UserManager> {
  private static final UserManager_Factory INSTANCE = new UserManager_Factory();

  @Override
  public UserManager get() {
    return new UserManager();
  }

  public static UserManager_Factory create() {
    return INSTANCE;
  }

  public static UserManager newInstance() {
    return new UserManager();
  }
}
