/*
 * Factory for FirebaseUserPropertiesRepositoryImpl, which takes no dependencies, so one shared
 * factory is enough and each get() constructs a new repository.
 */
package com.cybozu.garoon.mobile.core.data.repository;

import dagger.internal.Factory;

public final class FirebaseUserPropertiesRepositoryImpl_Factory implements Factory<FirebaseUserPropertiesRepositoryImpl> {
  @Override
  public FirebaseUserPropertiesRepositoryImpl get() {
    return newInstance();
  }

  public static FirebaseUserPropertiesRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseUserPropertiesRepositoryImpl newInstance() {
    return new FirebaseUserPropertiesRepositoryImpl();
  }

  /**
   * Holder idiom: the JVM creates INSTANCE on first use of this nested class, which is the first
   * create() call.
   */
  private static final class InstanceHolder {
    static final FirebaseUserPropertiesRepositoryImpl_Factory INSTANCE = new FirebaseUserPropertiesRepositoryImpl_Factory();
  }
}
