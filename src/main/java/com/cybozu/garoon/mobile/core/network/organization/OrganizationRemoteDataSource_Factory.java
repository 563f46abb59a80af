/*
 * Hands Dagger a new OrganizationRemoteDataSource on each get call, built from an organization
 * service provider and a dispatcher provider held since create. The constructor is private, so
 * create is the only way to make the factory. newInstance skips the stored providers for callers
 * that already have the values.
 */
package com.cybozu.garoon.mobile.core.network.organization;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OrganizationRemoteDataSource_Factory implements Factory<OrganizationRemoteDataSource> {
  private final Provider<OrganizationService> organizationServiceProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private OrganizationRemoteDataSource_Factory(
      Provider<OrganizationService> organizationServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.organizationServiceProvider = organizationServiceProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public OrganizationRemoteDataSource get() {
    // Only the dispatcher is resolved here. The service provider itself is handed on, so the data
    // source decides when to obtain the service, and the dispatcher is looked up again on every
    // call.
    return newInstance(organizationServiceProvider, coroutineDispatcherProvider.get());
  }

  public static OrganizationRemoteDataSource_Factory create(
      Provider<OrganizationService> organizationServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new OrganizationRemoteDataSource_Factory(organizationServiceProvider, coroutineDispatcherProvider);
  }

  public static OrganizationRemoteDataSource newInstance(
      javax.inject.Provider<OrganizationService> organizationServiceProvider,
      CoroutineDispatcher coroutineDispatcher) {
    return new OrganizationRemoteDataSource(organizationServiceProvider, coroutineDispatcher);
  }
}
