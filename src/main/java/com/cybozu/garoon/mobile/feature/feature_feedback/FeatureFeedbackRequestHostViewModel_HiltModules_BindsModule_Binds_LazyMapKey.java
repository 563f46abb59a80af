/*
 * Holds the lazy class key name for the BindsModule map entry, which must equal the view model's
 * full class name.
 */
package com.cybozu.garoon.mobile.feature.feature_feedback;

public final class FeatureFeedbackRequestHostViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static FeatureFeedbackRequestHostViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.feature_feedback.FeatureFeedbackRequestHostViewModel";
}
