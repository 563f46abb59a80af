/*
 * Builds OnboardingStateLocalDataSource objects for Dagger from a Context provider; create()
 * stores the provider, and get() resolves it and passes the Context to newInstance.
 */
package com.cybozu.garoon.mobile.database;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnboardingStateLocalDataSource_Factory implements Factory<OnboardingStateLocalDataSource> {
  private final Provider<Context> contextProvider;

  private OnboardingStateLocalDataSource_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OnboardingStateLocalDataSource get() {
    // The provider is asked again on every call and a new data source is constructed each time;
    // nothing is cached here.
    return newInstance(contextProvider.get());
  }

  public static OnboardingStateLocalDataSource_Factory create(
      Provider<Context> contextProvider) {
    return new OnboardingStateLocalDataSource_Factory(contextProvider);
  }

  public static OnboardingStateLocalDataSource newInstance(Context context) {
    return new OnboardingStateLocalDataSource(context);
  }
}
