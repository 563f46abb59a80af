/*
 * Creates MySelectFacilityGroupRepositoryImpl for Dagger from one provider of
 * MySelectFacilityGroupRemoteDataSource, the repository's only constructor argument.
 */
package com.cybozu.garoon.mobile.core.data.repository;

import com.cybozu.garoon.mobile.core.network.my_select_facility_groups.MySelectFacilityGroupRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MySelectFacilityGroupRepositoryImpl_Factory implements Factory<MySelectFacilityGroupRepositoryImpl> {
  private final Provider<MySelectFacilityGroupRemoteDataSource> mySelectFacilityGroupRemoteDataSourceProvider;

  private MySelectFacilityGroupRepositoryImpl_Factory(
      Provider<MySelectFacilityGroupRemoteDataSource> mySelectFacilityGroupRemoteDataSourceProvider) {
    // Keeps the provider rather than its value, so resolution waits until get().
    this.mySelectFacilityGroupRemoteDataSourceProvider = mySelectFacilityGroupRemoteDataSourceProvider;
  }

  @Override
  public MySelectFacilityGroupRepositoryImpl get() {
    // Every call resolves the provider and constructs a new repository; this factory caches no
    // instance.
    return newInstance(mySelectFacilityGroupRemoteDataSourceProvider.get());
  }

  public static MySelectFacilityGroupRepositoryImpl_Factory create(
      Provider<MySelectFacilityGroupRemoteDataSource> mySelectFacilityGroupRemoteDataSourceProvider) {
    return new MySelectFacilityGroupRepositoryImpl_Factory(mySelectFacilityGroupRemoteDataSourceProvider);
  }

  /**
   * A direct path that skips the provider and takes a remote data source that is already resolved.
   */
  public static MySelectFacilityGroupRepositoryImpl newInstance(
      MySelectFacilityGroupRemoteDataSource mySelectFacilityGroupRemoteDataSource) {
    return new MySelectFacilityGroupRepositoryImpl(mySelectFacilityGroupRemoteDataSource);
  }
}
