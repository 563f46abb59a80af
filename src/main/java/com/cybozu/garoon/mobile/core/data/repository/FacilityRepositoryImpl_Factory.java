/*
 * Creates FacilityRepositoryImpl instances from a FacilityRemoteDataSource held behind a Dagger
 * Provider: get resolves the provider and newInstance passes the result to the constructor.
 */
package com.cybozu.garoon.mobile.core.data.repository;

import com.cybozu.garoon.mobile.core.network.facility.FacilityRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FacilityRepositoryImpl_Factory implements Factory<FacilityRepositoryImpl> {
  private final Provider<FacilityRemoteDataSource> facilityRemoteDataSourceProvider;

  /**
   * The constructor is private, so instances come only from create. create makes a new factory on
   * each call instead of sharing one.
   */
  private FacilityRepositoryImpl_Factory(
      Provider<FacilityRemoteDataSource> facilityRemoteDataSourceProvider) {
    this.facilityRemoteDataSourceProvider = facilityRemoteDataSourceProvider;
  }

  @Override
  public FacilityRepositoryImpl get() {
    return newInstance(facilityRemoteDataSourceProvider.get());
  }

  public static FacilityRepositoryImpl_Factory create(
      Provider<FacilityRemoteDataSource> facilityRemoteDataSourceProvider) {
    return new FacilityRepositoryImpl_Factory(facilityRemoteDataSourceProvider);
  }

  public static FacilityRepositoryImpl newInstance(FacilityRemoteDataSource facilityRemoteDataSource) {
    return new FacilityRepositoryImpl(facilityRemoteDataSource);
  }
}
