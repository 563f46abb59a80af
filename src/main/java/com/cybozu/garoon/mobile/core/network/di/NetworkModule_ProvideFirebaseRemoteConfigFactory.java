/*
 * Supplies FirebaseRemoteConfig by calling NetworkModule again on every get(); this factory stores
 * no result, so any reuse of one instance has to come from the module or the graph around it.
 */
package com.cybozu.garoon.mobile.core.network.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideFirebaseRemoteConfigFactory implements Factory<FirebaseRemoteConfig> {
  private final NetworkModule module;

  private NetworkModule_ProvideFirebaseRemoteConfigFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public FirebaseRemoteConfig get() {
    return provideFirebaseRemoteConfig(module);
  }

  /**
   * The constructor is private, so this method is the only way to build the factory; it just keeps
   * the module for later get() calls.
   */
  public static NetworkModule_ProvideFirebaseRemoteConfigFactory create(NetworkModule module) {
    return new NetworkModule_ProvideFirebaseRemoteConfigFactory(module);
  }

  /**
   * Used by get() and callable on its own; if the module returns null, the check throws rather
   * than passing null on.
   */
  public static FirebaseRemoteConfig provideFirebaseRemoteConfig(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseRemoteConfig());
  }
}
