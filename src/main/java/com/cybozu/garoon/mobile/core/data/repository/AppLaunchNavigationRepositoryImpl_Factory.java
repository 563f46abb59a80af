/*
 * Produces AppLaunchNavigationRepositoryImpl through a no-argument constructor. create hands out
 * one shared factory, while get still builds a new repository on each call.
 */
package com.cybozu.garoon.mobile.core.data.repository;

import dagger.internal.Factory;

public final class AppLaunchNavigationRepositoryImpl_Factory implements Factory<AppLaunchNavigationRepositoryImpl> {
  @Override
  public AppLaunchNavigationRepositoryImpl get() {
    return newInstance();
  }

  public static AppLaunchNavigationRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppLaunchNavigationRepositoryImpl newInstance() {
    return new AppLaunchNavigationRepositoryImpl();
  }

  /**
   * The holder class defers building the shared factory until create first touches it. JVM class
   * initialisation makes that single creation thread-safe.
   */
  private static final class InstanceHolder {
    static final AppLaunchNavigationRepositoryImpl_Factory INSTANCE = new AppLaunchNavigationRepositoryImpl_Factory();
  }
}
