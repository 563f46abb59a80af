/*
 * Supplies NotificationLocalDataSource objects, which need no dependencies. One lazily created
 * factory serves all callers, and each get call returns a new data source.
 */
package com.cybozu.garoon.mobile.database;

import dagger.internal.Factory;

public final class NotificationLocalDataSource_Factory implements Factory<NotificationLocalDataSource> {
  @Override
  public NotificationLocalDataSource get() {
    return newInstance();
  }

  public static NotificationLocalDataSource_Factory create() {
    // Reading INSTANCE triggers the holder's class initialisation, so the factory is created once,
    // on first use.
    return InstanceHolder.INSTANCE;
  }

  public static NotificationLocalDataSource newInstance() {
    return new NotificationLocalDataSource();
  }

  private static final class InstanceHolder {
    static final NotificationLocalDataSource_Factory INSTANCE = new NotificationLocalDataSource_Factory();
  }
}
