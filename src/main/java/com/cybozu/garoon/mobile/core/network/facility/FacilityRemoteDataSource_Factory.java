/*
 * Supplies FacilityRemoteDataSource instances for Dagger injection from two stored providers.
 * get() passes the FacilityService provider on unresolved, so the data source itself decides when
 * to obtain the service. The CoroutineDispatcher is resolved at each get() call and fixed in the
 * instance built.
 */
package com.cybozu.garoon.mobile.core.network.facility;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FacilityRemoteDataSource_Factory implements Factory<FacilityRemoteDataSource> {
  private final Provider<FacilityService> facilityServiceProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private FacilityRemoteDataSource_Factory(Provider<FacilityService> facilityServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.facilityServiceProvider = facilityServiceProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public FacilityRemoteDataSource get() {
    // Each call builds a new data source; only the dispatcher is taken from its provider here.
    return newInstance(facilityServiceProvider, coroutineDispatcherProvider.get());
  }

  public static FacilityRemoteDataSource_Factory create(
      Provider<FacilityService> facilityServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new FacilityRemoteDataSource_Factory(facilityServiceProvider, coroutineDispatcherProvider);
  }

  /**
   * Lets callers with a dispatcher already in hand build the data source without a factory; the
   * Dagger provider field is accepted as its javax.inject.Provider parameter.
   */
  public static FacilityRemoteDataSource newInstance(
      javax.inject.Provider<FacilityService> facilityServiceProvider, CoroutineDispatcher coroutineDispatcher) {
    return new FacilityRemoteDataSource(facilityServiceProvider, coroutineDispatcher);
  }
}
