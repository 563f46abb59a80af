/*
 * Builds RequireUpdateRepositoryImpl for Dagger from a RequirementsVersionRemoteDataSource
 * provider and a CoroutineDispatcher provider. create() keeps both providers. get() resolves the
 * data source and then the dispatcher, and passes them to newInstance(), which calls the
 * constructor.
 */
package com.cybozu.garoon.mobile.core.data.repository;

import com.cybozu.garoon.mobile.core.network.remote_config.RequirementsVersionRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RequireUpdateRepositoryImpl_Factory implements Factory<RequireUpdateRepositoryImpl> {
  private final Provider<RequirementsVersionRemoteDataSource> remoteDataSourceProvider;

  /**
   * The binding behind this provider decides which dispatcher is used; the factory only forwards
   * it.
   */
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private RequireUpdateRepositoryImpl_Factory(
      Provider<RequirementsVersionRemoteDataSource> remoteDataSourceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public RequireUpdateRepositoryImpl get() {
    // Each get() produces a separate repository built from provider values that are resolved again
    // on that call.
    return newInstance(remoteDataSourceProvider.get(), coroutineDispatcherProvider.get());
  }

  public static RequireUpdateRepositoryImpl_Factory create(
      Provider<RequirementsVersionRemoteDataSource> remoteDataSourceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new RequireUpdateRepositoryImpl_Factory(remoteDataSourceProvider, coroutineDispatcherProvider);
  }

  /**
   * Can also be called with dependencies that are already resolved, skipping both providers.
   */
  public static RequireUpdateRepositoryImpl newInstance(
      RequirementsVersionRemoteDataSource remoteDataSource, CoroutineDispatcher dispatcher) {
    return new RequireUpdateRepositoryImpl(remoteDataSource, dispatcher);
  }
}
