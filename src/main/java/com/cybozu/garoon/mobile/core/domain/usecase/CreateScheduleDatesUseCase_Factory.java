/*
 * Supplies CreateScheduleDatesUseCase objects to Dagger from one shared factory, since the use
 * case takes no dependencies.
 */
package com.cybozu.garoon.mobile.core.domain.usecase;

import dagger.internal.Factory;

public final class CreateScheduleDatesUseCase_Factory implements Factory<CreateScheduleDatesUseCase> {
  @Override
  public CreateScheduleDatesUseCase get() {
    return newInstance();
  }

  public static CreateScheduleDatesUseCase_Factory create() {
    // Every call returns the same lazily created holder instance rather than a new factory.
    return InstanceHolder.INSTANCE;
  }

  public static CreateScheduleDatesUseCase newInstance() {
    return new CreateScheduleDatesUseCase();
  }

  private static final class InstanceHolder {
    static final CreateScheduleDatesUseCase_Factory INSTANCE = new CreateScheduleDatesUseCase_Factory();
  }
}
