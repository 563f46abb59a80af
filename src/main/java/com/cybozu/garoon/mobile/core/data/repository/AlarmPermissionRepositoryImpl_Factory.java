/*
 * Assembles AlarmPermissionRepositoryImpl from two local data sources, one for the permission
 * itself and one for its confirmation state, each reached through a Dagger Provider. create
 * captures the providers, get resolves them in declaration order and hands the pair to
 * newInstance, which calls the constructor. The factory holds only the providers, so it keeps no
 * repository between calls.
 */
package com.cybozu.garoon.mobile.core.data.repository;

import com.cybozu.garoon.mobile.database.AlarmPermissionConfirmationStateLocalDataSource;
import com.cybozu.garoon.mobile.database.AlarmPermissionLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AlarmPermissionRepositoryImpl_Factory implements Factory<AlarmPermissionRepositoryImpl> {
  private final Provider<AlarmPermissionLocalDataSource> alarmPermissionLocalDataSourceProvider;

  private final Provider<AlarmPermissionConfirmationStateLocalDataSource> alarmPermissionConfirmationStateLocalDataSourceProvider;

  private AlarmPermissionRepositoryImpl_Factory(
      Provider<AlarmPermissionLocalDataSource> alarmPermissionLocalDataSourceProvider,
      Provider<AlarmPermissionConfirmationStateLocalDataSource> alarmPermissionConfirmationStateLocalDataSourceProvider) {
    this.alarmPermissionLocalDataSourceProvider = alarmPermissionLocalDataSourceProvider;
    this.alarmPermissionConfirmationStateLocalDataSourceProvider = alarmPermissionConfirmationStateLocalDataSourceProvider;
  }

  @Override
  public AlarmPermissionRepositoryImpl get() {
    // Each call constructs a fresh repository. Whether the two data sources are shared across
    // calls depends on the providers, not on this factory.
    return newInstance(alarmPermissionLocalDataSourceProvider.get(), alarmPermissionConfirmationStateLocalDataSourceProvider.get());
  }

  public static AlarmPermissionRepositoryImpl_Factory create(
      Provider<AlarmPermissionLocalDataSource> alarmPermissionLocalDataSourceProvider,
      Provider<AlarmPermissionConfirmationStateLocalDataSource> alarmPermissionConfirmationStateLocalDataSourceProvider) {
    return new AlarmPermissionRepositoryImpl_Factory(alarmPermissionLocalDataSourceProvider, alarmPermissionConfirmationStateLocalDataSourceProvider);
  }

  /**
   * The parameter order follows the constructor: the permission data source comes first and the
   * confirmation-state data source second.
   */
  public static AlarmPermissionRepositoryImpl newInstance(
      AlarmPermissionLocalDataSource alarmPermissionLocalDataSource,
      AlarmPermissionConfirmationStateLocalDataSource alarmPermissionConfirmationStateLocalDataSource) {
    return new AlarmPermissionRepositoryImpl(alarmPermissionLocalDataSource, alarmPermissionConfirmationStateLocalDataSource);
  }
}
