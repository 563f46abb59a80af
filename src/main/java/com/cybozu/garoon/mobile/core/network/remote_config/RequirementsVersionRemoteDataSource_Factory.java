/*
 * Produces RequirementsVersionRemoteDataSource instances for Dagger, each wrapping the
 * FirebaseRemoteConfig returned by the provider that was given to create.
 */
package com.cybozu.garoon.mobile.core.network.remote_config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RequirementsVersionRemoteDataSource_Factory implements Factory<RequirementsVersionRemoteDataSource> {
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  private RequirementsVersionRemoteDataSource_Factory(
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public RequirementsVersionRemoteDataSource get() {
    // The config provider is called on each get, so repeated calls resolve the config again and
    // build separate data sources. Whether they share one config depends on how that provider is
    // scoped.
    return newInstance(remoteConfigProvider.get());
  }

  public static RequirementsVersionRemoteDataSource_Factory create(
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new RequirementsVersionRemoteDataSource_Factory(remoteConfigProvider);
  }

  public static RequirementsVersionRemoteDataSource newInstance(FirebaseRemoteConfig remoteConfig) {
    return new RequirementsVersionRemoteDataSource(remoteConfig);
  }
}
