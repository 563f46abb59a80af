/*
 * Holds the class name string used as the lazy map key for the binds entry.
 */
package com.cybozu.garoon.mobile.feature.html_viewer;

public final class HtmlViewerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.html_viewer.HtmlViewerViewModel";

  static HtmlViewerViewModel keepFieldType;
}
