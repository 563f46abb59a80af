/*
 * Supplies ShouldResetSlashConfigurationUseCase objects to Dagger through one shared factory; the
 * use case needs no dependencies, so each get() just builds a new object.
 */
package com.cybozu.garoon.mobile.core.data_slash.usecase;

import dagger.internal.Factory;

public final class ShouldResetSlashConfigurationUseCase_Factory implements Factory<ShouldResetSlashConfigurationUseCase> {
  @Override
  public ShouldResetSlashConfigurationUseCase get() {
    return newInstance();
  }

  public static ShouldResetSlashConfigurationUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ShouldResetSlashConfigurationUseCase newInstance() {
    return new ShouldResetSlashConfigurationUseCase();
  }

  /**
   * The holder class creates the shared factory only when create() first reads INSTANCE, and JVM
   * class initialization makes that happen exactly once.
   */
  private static final class InstanceHolder {
    static final ShouldResetSlashConfigurationUseCase_Factory INSTANCE = new ShouldResetSlashConfigurationUseCase_Factory();
  }
}
