/*
 * Creates OrganizationRepositoryImpl for Dagger around an OrganizationRemoteDataSource: create()
 * keeps its provider, get() resolves it and delegates to newInstance(), and newInstance() calls
 * the constructor.
 */
package com.cybozu.garoon.mobile.core.data.repository;

import com.cybozu.garoon.mobile.core.network.organization.OrganizationRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OrganizationRepositoryImpl_Factory implements Factory<OrganizationRepositoryImpl> {
  private final Provider<OrganizationRemoteDataSource> organizationRemoteDataSourceProvider;

  private OrganizationRepositoryImpl_Factory(
      Provider<OrganizationRemoteDataSource> organizationRemoteDataSourceProvider) {
    this.organizationRemoteDataSourceProvider = organizationRemoteDataSourceProvider;
  }

  @Override
  public OrganizationRepositoryImpl get() {
    // The provider is read on each call, and each call returns a new repository rather than a
    // cached one.
    return newInstance(organizationRemoteDataSourceProvider.get());
  }

  public static OrganizationRepositoryImpl_Factory create(
      Provider<OrganizationRemoteDataSource> organizationRemoteDataSourceProvider) {
    return new OrganizationRepositoryImpl_Factory(organizationRemoteDataSourceProvider);
  }

  /**
   * Accepts a data source that is already resolved, bypassing the provider.
   */
  public static OrganizationRepositoryImpl newInstance(
      OrganizationRemoteDataSource organizationRemoteDataSource) {
    return new OrganizationRepositoryImpl(organizationRemoteDataSource);
  }
}
