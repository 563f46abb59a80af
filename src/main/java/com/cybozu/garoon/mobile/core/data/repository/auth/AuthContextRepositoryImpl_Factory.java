/*
 * Supplies AuthContextRepositoryImpl objects to Dagger by resolving an AuthContextRemoteDataSource
 * from a stored provider when get runs and passing it to the constructor through newInstance.
 */
package com.cybozu.garoon.mobile.core.data.repository.auth;

import com.cybozu.garoon.mobile.core.network.auth.AuthContextRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthContextRepositoryImpl_Factory implements Factory<AuthContextRepositoryImpl> {
  private final Provider<AuthContextRemoteDataSource> authContextRemoteDataSourceProvider;

  /**
   * Private, so create is the only way to obtain this factory; the provider is kept unresolved
   * until get runs.
   */
  private AuthContextRepositoryImpl_Factory(
      Provider<AuthContextRemoteDataSource> authContextRemoteDataSourceProvider) {
    this.authContextRemoteDataSourceProvider = authContextRemoteDataSourceProvider;
  }

  @Override
  public AuthContextRepositoryImpl get() {
    return newInstance(authContextRemoteDataSourceProvider.get());
  }

  public static AuthContextRepositoryImpl_Factory create(
      Provider<AuthContextRemoteDataSource> authContextRemoteDataSourceProvider) {
    return new AuthContextRepositoryImpl_Factory(authContextRemoteDataSourceProvider);
  }

  /**
   * Direct construction without providers, for callers that already hold the data source.
   */
  public static AuthContextRepositoryImpl newInstance(
      AuthContextRemoteDataSource authContextRemoteDataSource) {
    return new AuthContextRepositoryImpl(authContextRemoteDataSource);
  }
}
