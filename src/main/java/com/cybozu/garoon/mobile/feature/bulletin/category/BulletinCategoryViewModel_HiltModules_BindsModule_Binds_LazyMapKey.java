/*
 * Stores the ViewModel's fully qualified name, which is the string form of the lazy class key used
 * by BindsModule.binds.
 */
package com.cybozu.garoon.mobile.feature.bulletin.category;

public final class BulletinCategoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.bulletin.category.BulletinCategoryViewModel";

  static BulletinCategoryViewModel keepFieldType;
}
