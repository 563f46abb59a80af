/*
 * Supplies NotificationTemporaryStatusLocalDataSource objects through Dagger's Factory interface;
 * the data source takes no dependencies, so one shared factory serves all callers.
 */
package com.cybozu.garoon.mobile.database;

import dagger.internal.Factory;

public final class NotificationTemporaryStatusLocalDataSource_Factory implements Factory<NotificationTemporaryStatusLocalDataSource> {
  @Override
  public NotificationTemporaryStatusLocalDataSource get() {
    return newInstance();
  }

  public static NotificationTemporaryStatusLocalDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NotificationTemporaryStatusLocalDataSource newInstance() {
    return new NotificationTemporaryStatusLocalDataSource();
  }

  /**
   * The single factory is built only when create() first touches this holder, and JVM class
   * initialization makes that happen once.
   */
  private static final class InstanceHolder {
    static final NotificationTemporaryStatusLocalDataSource_Factory INSTANCE = new NotificationTemporaryStatusLocalDataSource_Factory();
  }
}
