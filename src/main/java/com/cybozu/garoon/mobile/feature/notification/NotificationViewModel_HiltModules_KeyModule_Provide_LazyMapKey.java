/*
 * Holds the same class name string, here serving as the lazy map key for the key-set entry.
 */
package com.cybozu.garoon.mobile.feature.notification;

public final class NotificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.notification.NotificationViewModel";

  static NotificationViewModel keepFieldType;
}
