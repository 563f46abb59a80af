/*
 * Adapts ScheduleGroupViewModel_Factory to the ScheduleGroupViewModel.Factory interface. create
 * takes the caller's ScheduleNativeStateLocalDataSource and forwards it to the delegate's get,
 * which adds the injected dependencies. The static methods return an InstanceFactory holding one
 * adapter, so each get on that provider returns the same object.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.group;

import com.cybozu.garoon.mobile.feature.schedule_native.ScheduleNativeStateLocalDataSource;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ScheduleGroupViewModel_Factory_Impl implements ScheduleGroupViewModel.Factory {
  private final ScheduleGroupViewModel_Factory delegateFactory;

  ScheduleGroupViewModel_Factory_Impl(ScheduleGroupViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ScheduleGroupViewModel create(ScheduleNativeStateLocalDataSource stateLocalDataSource) {
    return delegateFactory.get(stateLocalDataSource);
  }

  public static Provider<ScheduleGroupViewModel.Factory> create(
      ScheduleGroupViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ScheduleGroupViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Gives the same result as create above, but typed as Dagger's internal Provider.
   */
  public static dagger.internal.Provider<ScheduleGroupViewModel.Factory> createFactoryProvider(
      ScheduleGroupViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ScheduleGroupViewModel_Factory_Impl(delegateFactory));
  }
}
