/*
 * Builds UserRepositoryImpl objects for Dagger from a UserRemoteDataSource provider and an
 * AuthStateRepository provider. Each get resolves the remote source first and the auth state
 * repository second, then passes both to newInstance. newInstance calls the repository constructor
 * in that order, so this repository is built on top of another repository.
 */
package com.cybozu.garoon.mobile.core.data.repository;

import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthStateRepository;
import com.cybozu.garoon.mobile.core.network.user.UserRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserRepositoryImpl_Factory implements Factory<UserRepositoryImpl> {
  private final Provider<UserRemoteDataSource> userRemoteDataSourceProvider;

  /**
   * Resolved again on every get call, so each UserRepositoryImpl receives the AuthStateRepository
   * this provider returns at that time.
   */
  private final Provider<AuthStateRepository> authStateRepositoryProvider;

  private UserRepositoryImpl_Factory(
      Provider<UserRemoteDataSource> userRemoteDataSourceProvider,
      Provider<AuthStateRepository> authStateRepositoryProvider) {
    this.userRemoteDataSourceProvider = userRemoteDataSourceProvider;
    this.authStateRepositoryProvider = authStateRepositoryProvider;
  }

  @Override
  public UserRepositoryImpl get() {
    return newInstance(userRemoteDataSourceProvider.get(), authStateRepositoryProvider.get());
  }

  public static UserRepositoryImpl_Factory create(
      Provider<UserRemoteDataSource> userRemoteDataSourceProvider,
      Provider<AuthStateRepository> authStateRepositoryProvider) {
    return new UserRepositoryImpl_Factory(userRemoteDataSourceProvider, authStateRepositoryProvider);
  }

  public static UserRepositoryImpl newInstance(UserRemoteDataSource userRemoteDataSource,
      AuthStateRepository authStateRepository) {
    return new UserRepositoryImpl(userRemoteDataSource, authStateRepository);
  }
}
