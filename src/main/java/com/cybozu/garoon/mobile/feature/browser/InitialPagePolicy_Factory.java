/*
 * Builds InitialPagePolicy from a GaroonEnvironment for dependency injection.
 */
package com.cybozu.garoon.mobile.feature.browser;

import com.cybozu.garoon.mobile.core.domain.model.GaroonEnvironment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InitialPagePolicy_Factory implements Factory<InitialPagePolicy> {
  private final Provider<GaroonEnvironment> garoonEnvironmentProvider;

  private InitialPagePolicy_Factory(Provider<GaroonEnvironment> garoonEnvironmentProvider) {
    this.garoonEnvironmentProvider = garoonEnvironmentProvider;
  }

  @Override
  public InitialPagePolicy get() {
    // The environment is fetched from its provider on each call, and every call returns a new
    // policy; whether the environment is shared depends on its binding.
    return newInstance(garoonEnvironmentProvider.get());
  }

  public static InitialPagePolicy_Factory create(
      Provider<GaroonEnvironment> garoonEnvironmentProvider) {
    return new InitialPagePolicy_Factory(garoonEnvironmentProvider);
  }

  /**
   * Direct constructor call for callers that already hold an environment.
   */
  public static InitialPagePolicy newInstance(GaroonEnvironment garoonEnvironment) {
    return new InitialPagePolicy(garoonEnvironment);
  }
}
