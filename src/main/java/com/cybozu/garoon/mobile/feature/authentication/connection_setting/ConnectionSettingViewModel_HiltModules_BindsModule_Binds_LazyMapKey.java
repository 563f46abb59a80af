package com.cybozu.garoon.mobile.feature.authentication.connection_setting;

/**
 * A generated key that corresponds to a {@link dagger.multibindings.LazyClassKey} value for
 * {@link ConnectionSettingViewModel}.
 */
public final class ConnectionSettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ConnectionSettingViewModel keepFieldType;

  /**
   * Must match the view model's fully qualified name; update it if the class moves.
   */
  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.authentication.connection_setting.ConnectionSettingViewModel";
}
