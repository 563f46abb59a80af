/*
 * Supplies MySelectFacilityGroupRemoteDataSource instances for Dagger injection. create() captures
 * the MySelectFacilityGroupService provider and the CoroutineDispatcher provider. get() passes the
 * service provider through unresolved and resolves the dispatcher, so service lookup happens
 * inside the data source and the dispatcher is fixed per instance.
 */
package com.cybozu.garoon.mobile.core.network.my_select_facility_groups;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MySelectFacilityGroupRemoteDataSource_Factory implements Factory<MySelectFacilityGroupRemoteDataSource> {
  /**
   * Never resolved here; the data source receives the provider object itself.
   */
  private final Provider<MySelectFacilityGroupService> mySelectFacilityGroupServiceProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private MySelectFacilityGroupRemoteDataSource_Factory(
      Provider<MySelectFacilityGroupService> mySelectFacilityGroupServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.mySelectFacilityGroupServiceProvider = mySelectFacilityGroupServiceProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public MySelectFacilityGroupRemoteDataSource get() {
    // Every call returns a distinct data source, each built with the dispatcher current at that
    // call.
    return newInstance(mySelectFacilityGroupServiceProvider, coroutineDispatcherProvider.get());
  }

  public static MySelectFacilityGroupRemoteDataSource_Factory create(
      Provider<MySelectFacilityGroupService> mySelectFacilityGroupServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new MySelectFacilityGroupRemoteDataSource_Factory(mySelectFacilityGroupServiceProvider,
        coroutineDispatcherProvider);
  }

  /**
   * Shared construction path; it accepts the Dagger provider field as a javax.inject.Provider and
   * a dispatcher already resolved.
   */
  public static MySelectFacilityGroupRemoteDataSource newInstance(
      javax.inject.Provider<MySelectFacilityGroupService> mySelectFacilityGroupServiceProvider,
      CoroutineDispatcher coroutineDispatcher) {
    return new MySelectFacilityGroupRemoteDataSource(mySelectFacilityGroupServiceProvider,
        coroutineDispatcher);
  }
}
