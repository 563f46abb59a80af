/*
 * Holds the fully qualified class name that serves as the string form of BindsModule's lazy class
 * key, plus a static field typed as OnboardingViewModel.
 */
package com.cybozu.garoon.mobile.feature.onboarding;

public final class OnboardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Key for com.cybozu.garoon.mobile.feature.onboarding.OnboardingViewModel
   */
  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.onboarding.OnboardingViewModel";

  static OnboardingViewModel keepFieldType;
}
