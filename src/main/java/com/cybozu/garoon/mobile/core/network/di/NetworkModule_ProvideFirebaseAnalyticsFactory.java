/*
 * Hands the FirebaseAnalytics object from NetworkModule to Dagger. It has no other dependencies,
 * so create only captures the module and get calls provideFirebaseAnalytics on it.
 */
package com.cybozu.garoon.mobile.core.network.di;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final NetworkModule module;

  private NetworkModule_ProvideFirebaseAnalyticsFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public FirebaseAnalytics get() {
    // The module is called on each get, and nothing is cached in this factory.
    return provideFirebaseAnalytics(module);
  }

  public static NetworkModule_ProvideFirebaseAnalyticsFactory create(NetworkModule module) {
    return new NetworkModule_ProvideFirebaseAnalyticsFactory(module);
  }

  public static FirebaseAnalytics provideFirebaseAnalytics(NetworkModule instance) {
    // A null return from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseAnalytics());
  }
}
