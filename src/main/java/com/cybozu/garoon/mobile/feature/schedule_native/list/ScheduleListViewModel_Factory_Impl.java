/*
 * Adapts ScheduleListViewModel_Factory to the ScheduleListViewModel.Factory interface. create
 * takes the caller's ScheduleNativeStateLocalDataSource and forwards it to the delegate's get,
 * which adds the injected paging factory. The static methods return an InstanceFactory holding one
 * adapter, so each get on that provider returns the same object.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.list;

import com.cybozu.garoon.mobile.feature.schedule_native.ScheduleNativeStateLocalDataSource;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ScheduleListViewModel_Factory_Impl implements ScheduleListViewModel.Factory {
  private final ScheduleListViewModel_Factory delegateFactory;

  ScheduleListViewModel_Factory_Impl(ScheduleListViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ScheduleListViewModel create(ScheduleNativeStateLocalDataSource stateLocalDataSource) {
    return delegateFactory.get(stateLocalDataSource);
  }

  public static Provider<ScheduleListViewModel.Factory> create(
      ScheduleListViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ScheduleListViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Gives the same result as create above, but typed as Dagger's internal Provider.
   */
  public static dagger.internal.Provider<ScheduleListViewModel.Factory> createFactoryProvider(
      ScheduleListViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ScheduleListViewModel_Factory_Impl(delegateFactory));
  }
}
