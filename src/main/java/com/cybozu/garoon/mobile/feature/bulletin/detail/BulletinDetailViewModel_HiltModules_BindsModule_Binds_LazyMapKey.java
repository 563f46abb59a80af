/*
 * Stores the ViewModel's fully qualified name, which is the string form of BindsModule.binds's
 * lazy class key.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail;

public final class BulletinDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.bulletin.detail.BulletinDetailViewModel";

  static BulletinDetailViewModel keepFieldType;
}
