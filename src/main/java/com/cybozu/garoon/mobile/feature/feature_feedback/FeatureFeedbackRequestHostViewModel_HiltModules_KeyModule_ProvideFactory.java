/*
 * Supplies KeyModule's key-set entry as a Dagger factory; the factory has no state, so one shared
 * instance serves every caller.
 */
package com.cybozu.garoon.mobile.feature.feature_feedback;

import dagger.internal.Factory;

public final class FeatureFeedbackRequestHostViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FeatureFeedbackRequestHostViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FeatureFeedbackRequestHostViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers creating INSTANCE until create() first touches it, and JVM class
   * initialization runs that setup once.
   */
  private static final class InstanceHolder {
    static final FeatureFeedbackRequestHostViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeatureFeedbackRequestHostViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
