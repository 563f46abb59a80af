/*
 * Gives Dagger a new RemoteAnnouncementsRemoteDataSource on each get call, wrapping whatever
 * FirebaseRemoteConfig the stored provider returns at that moment.
 */
package com.cybozu.garoon.mobile.core.network.remote_config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RemoteAnnouncementsRemoteDataSource_Factory implements Factory<RemoteAnnouncementsRemoteDataSource> {
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  private RemoteAnnouncementsRemoteDataSource_Factory(
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public RemoteAnnouncementsRemoteDataSource get() {
    // Unlike the service-backed factories, this one resolves the config here instead of passing it
    // on as a provider. The data source therefore receives a ready instance and never sees the
    // provider.
    return newInstance(remoteConfigProvider.get());
  }

  public static RemoteAnnouncementsRemoteDataSource_Factory create(
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new RemoteAnnouncementsRemoteDataSource_Factory(remoteConfigProvider);
  }

  public static RemoteAnnouncementsRemoteDataSource newInstance(FirebaseRemoteConfig remoteConfig) {
    return new RemoteAnnouncementsRemoteDataSource(remoteConfig);
  }
}
