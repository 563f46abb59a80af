/*
 * Creates PushNotificationPayloadRepositoryNoOpImpl objects, which need no dependencies, so a
 * single shared factory serves all callers.
 */
package com.cybozu.garoon.mobile.core.data.repository.debug;

import dagger.internal.Factory;

public final class PushNotificationPayloadRepositoryNoOpImpl_Factory implements Factory<PushNotificationPayloadRepositoryNoOpImpl> {
  @Override
  public PushNotificationPayloadRepositoryNoOpImpl get() {
    return newInstance();
  }

  public static PushNotificationPayloadRepositoryNoOpImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PushNotificationPayloadRepositoryNoOpImpl newInstance() {
    return new PushNotificationPayloadRepositoryNoOpImpl();
  }

  /**
   * The holder class is initialized only when create first reads INSTANCE, so the JVM class
   * initialization rules give lazy, thread-safe setup.
   */
  private static final class InstanceHolder {
    static final PushNotificationPayloadRepositoryNoOpImpl_Factory INSTANCE = new PushNotificationPayloadRepositoryNoOpImpl_Factory();
  }
}
