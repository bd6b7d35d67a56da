/*
 * Builds DevicesTableManager with its no-argument constructor. create returns one shared factory
 * that holds no state, while get and newInstance each construct a new manager.
 */
package com.renneza.echo.core.manager;

import dagger.internal.Factory;

public final class DevicesTableManager_Factory implements Factory<DevicesTableManager> {
  private static final DevicesTableManager_Factory INSTANCE = new DevicesTableManager_Factory();

  @Override
  public DevicesTableManager get() {
    return new DevicesTableManager();
  }

  public static DevicesTableManager_Factory create() {
    return INSTANCE;
  }

  public static DevicesTableManager newInstance() {
    return new DevicesTableManager();
  }
}
