/*
 * Produces TimeZoneRepositoryImpl objects for Dagger from three providers: an
 * AuthContextRemoteDataSource, a TimeZoneLocalDataSource and a UserRemoteDataSource. The private
 * constructor, create, get and newInstance all list them in that order, which must match the
 * repository constructor's parameters. On each get the three providers are resolved in order, and
 * newInstance builds a new repository from the results.
 */
package com.cybozu.garoon.mobile.core.data.repository;

import com.cybozu.garoon.mobile.core.network.auth.AuthContextRemoteDataSource;
import com.cybozu.garoon.mobile.core.network.user.UserRemoteDataSource;
import com.cybozu.garoon.mobile.database.TimeZoneLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TimeZoneRepositoryImpl_Factory implements Factory<TimeZoneRepositoryImpl> {
  private final Provider<AuthContextRemoteDataSource> authContextRemoteDataSourceProvider;

  private final Provider<TimeZoneLocalDataSource> timeZoneLocalDataSourceProvider;

  private final Provider<UserRemoteDataSource> userRemoteDataSourceProvider;

  private TimeZoneRepositoryImpl_Factory(
      Provider<AuthContextRemoteDataSource> authContextRemoteDataSourceProvider,
      Provider<TimeZoneLocalDataSource> timeZoneLocalDataSourceProvider,
      Provider<UserRemoteDataSource> userRemoteDataSourceProvider) {
    this.authContextRemoteDataSourceProvider = authContextRemoteDataSourceProvider;
    this.timeZoneLocalDataSourceProvider = timeZoneLocalDataSourceProvider;
    this.userRemoteDataSourceProvider = userRemoteDataSourceProvider;
  }

  @Override
  public TimeZoneRepositoryImpl get() {
    // Resolution runs in this order: auth context source, local time zone source, user source. If
    // any provider throws, no repository is built.
    return newInstance(authContextRemoteDataSourceProvider.get(), timeZoneLocalDataSourceProvider.get(), userRemoteDataSourceProvider.get());
  }

  public static TimeZoneRepositoryImpl_Factory create(
      Provider<AuthContextRemoteDataSource> authContextRemoteDataSourceProvider,
      Provider<TimeZoneLocalDataSource> timeZoneLocalDataSourceProvider,
      Provider<UserRemoteDataSource> userRemoteDataSourceProvider) {
    return new TimeZoneRepositoryImpl_Factory(authContextRemoteDataSourceProvider, timeZoneLocalDataSourceProvider, userRemoteDataSourceProvider);
  }

  /**
   * Builds the repository from values that are already resolved, bypassing the providers.
   */
  public static TimeZoneRepositoryImpl newInstance(
      AuthContextRemoteDataSource authContextRemoteDataSource,
      TimeZoneLocalDataSource timeZoneLocalDataSource,
      UserRemoteDataSource userRemoteDataSource) {
    return new TimeZoneRepositoryImpl(authContextRemoteDataSource, timeZoneLocalDataSource, userRemoteDataSource);
  }
}
