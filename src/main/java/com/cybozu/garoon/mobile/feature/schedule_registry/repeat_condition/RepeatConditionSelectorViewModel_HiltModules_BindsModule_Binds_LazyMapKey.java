/*
 * Names the BindsModule map key by RepeatConditionSelectorViewModel's fully qualified class name,
 * which must match its real package and class name.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry.repeat_condition;

public final class RepeatConditionSelectorViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.schedule_registry.repeat_condition.RepeatConditionSelectorViewModel";

  static RepeatConditionSelectorViewModel keepFieldType;
}
