/*
 * Builds RemoteAnnouncementsRepositoryImpl for Dagger from two providers, one for a remote
 * announcements data source and one for a local announcements data source. create() captures both
 * providers. get() resolves the remote one and then the local one, and passes the values to
 * newInstance(), which runs the constructor in that argument order.
 */
package com.cybozu.garoon.mobile.core.data.repository;

import com.cybozu.garoon.mobile.core.network.remote_config.RemoteAnnouncementsRemoteDataSource;
import com.cybozu.garoon.mobile.database.RemoteAnnouncementsLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RemoteAnnouncementsRepositoryImpl_Factory implements Factory<RemoteAnnouncementsRepositoryImpl> {
  private final Provider<RemoteAnnouncementsRemoteDataSource> remoteDataSourceProvider;

  private final Provider<RemoteAnnouncementsLocalDataSource> localDataSourceProvider;

  private RemoteAnnouncementsRepositoryImpl_Factory(
      Provider<RemoteAnnouncementsRemoteDataSource> remoteDataSourceProvider,
      Provider<RemoteAnnouncementsLocalDataSource> localDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public RemoteAnnouncementsRepositoryImpl get() {
    // Nothing is cached here: every call asks both providers again and returns a new repository.
    return newInstance(remoteDataSourceProvider.get(), localDataSourceProvider.get());
  }

  public static RemoteAnnouncementsRepositoryImpl_Factory create(
      Provider<RemoteAnnouncementsRemoteDataSource> remoteDataSourceProvider,
      Provider<RemoteAnnouncementsLocalDataSource> localDataSourceProvider) {
    return new RemoteAnnouncementsRepositoryImpl_Factory(remoteDataSourceProvider, localDataSourceProvider);
  }

  /**
   * The two sources have different types, so passing them in swapped order would not compile.
   */
  public static RemoteAnnouncementsRepositoryImpl newInstance(
      RemoteAnnouncementsRemoteDataSource remoteDataSource,
      RemoteAnnouncementsLocalDataSource localDataSource) {
    return new RemoteAnnouncementsRepositoryImpl(remoteDataSource, localDataSource);
  }
}
