/*
 * Holds the KeyModule lazy class key as a string equal to BrowserViewModel's fully qualified name.
 */
package com.cybozu.garoon.mobile.feature.browser;

public final class BrowserViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static BrowserViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.browser.BrowserViewModel";
}
