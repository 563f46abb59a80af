/*
 * Stores the ViewModel's fully qualified name, which is the string form of the lazy class key used
 * by KeyModule.provide.
 */
package com.cybozu.garoon.mobile.feature.bulletin.category;

public final class BulletinCategoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.bulletin.category.BulletinCategoryViewModel";

  static BulletinCategoryViewModel keepFieldType;
}
