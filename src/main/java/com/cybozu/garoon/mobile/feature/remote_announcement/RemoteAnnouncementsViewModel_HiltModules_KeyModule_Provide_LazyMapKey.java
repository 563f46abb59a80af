/*
 * Records the view model's fully qualified name as text for the key-set binding's LazyClassKey
 * entry.
 */
package com.cybozu.garoon.mobile.feature.remote_announcement;

public final class RemoteAnnouncementsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.remote_announcement.RemoteAnnouncementsViewModel";

  static RemoteAnnouncementsViewModel keepFieldType;
}
