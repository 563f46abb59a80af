/*
 * Holds the class-name string that stands for UpdateNewsViewModel's key in the key-set map.
 */
package com.cybozu.garoon.mobile.feature.update_news;

public final class UpdateNewsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.update_news.UpdateNewsViewModel";

  static UpdateNewsViewModel keepFieldType;
}
