/*
 * Holds the same class name string as the bind entry's key, so both map entries use one key.
 */
package com.cybozu.garoon.mobile.core.ui.download;

public final class FileDownloadViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.core.ui.download.FileDownloadViewModel";

  static FileDownloadViewModel keepFieldType;
}
