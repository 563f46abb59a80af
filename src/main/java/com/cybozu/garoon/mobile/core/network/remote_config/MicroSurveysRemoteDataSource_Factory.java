/*
 * Builds a MicroSurveysRemoteDataSource around a FirebaseRemoteConfig taken from a provider held
 * since create. get resolves the config on every call and passes it to newInstance, so each call
 * yields a new data source.
 */
package com.cybozu.garoon.mobile.core.network.remote_config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MicroSurveysRemoteDataSource_Factory implements Factory<MicroSurveysRemoteDataSource> {
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  private MicroSurveysRemoteDataSource_Factory(
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public MicroSurveysRemoteDataSource get() {
    return newInstance(remoteConfigProvider.get());
  }

  public static MicroSurveysRemoteDataSource_Factory create(
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new MicroSurveysRemoteDataSource_Factory(remoteConfigProvider);
  }

  /**
   * Usable without the factory when a FirebaseRemoteConfig is already at hand, since it just calls
   * the constructor.
   */
  public static MicroSurveysRemoteDataSource newInstance(FirebaseRemoteConfig remoteConfig) {
    return new MicroSurveysRemoteDataSource(remoteConfig);
  }
}
