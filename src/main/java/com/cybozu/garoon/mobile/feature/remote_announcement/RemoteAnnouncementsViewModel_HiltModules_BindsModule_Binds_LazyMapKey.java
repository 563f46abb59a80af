/*
 * Holds the view model's fully qualified class name as text, the form its LazyClassKey map key
 * takes.
 */
package com.cybozu.garoon.mobile.feature.remote_announcement;

public final class RemoteAnnouncementsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.remote_announcement.RemoteAnnouncementsViewModel";

  static RemoteAnnouncementsViewModel keepFieldType;
}
