/*
 * Holds BindsModule's lazy class key name for BulletinTopicViewModel. keepFieldType references the
 * type, so the named class is kept.
 */
package com.cybozu.garoon.mobile.feature.bulletin.topic;

public final class BulletinTopicViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.bulletin.topic.BulletinTopicViewModel";

  static BulletinTopicViewModel keepFieldType;
}
