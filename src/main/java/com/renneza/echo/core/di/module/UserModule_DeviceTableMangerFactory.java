/*
 * Provides DevicesTableManager by calling the no-argument UserModule.deviceTableManger method. The
 * factory holds only the module, and the static helpers build the factory or run the provision
 * directly.
 */
package com.renneza.echo.core.di.module;

import com.renneza.echo.core.manager.DevicesTableManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_DeviceTableMangerFactory
    implements Factory<DevicesTableManager> {
  private final UserModule module;

  public UserModule_DeviceTableMangerFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public DevicesTableManager get() {
    return deviceTableManger(module);
  }

  public static UserModule_DeviceTableMangerFactory create(UserModule module) {
    return new UserModule_DeviceTableMangerFactory(module);
  }

  public static DevicesTableManager deviceTableManger(UserModule instance) {
    // The message is split over two literals, but they join into the same text used by the other
    // factories.
    return Preconditions.checkNotNull(instance.deviceTableManger(), "Cannot return null from a"
        + " non-@Nullable @Provides method");
  }
}
