/*
 * Records the fully qualified view model class name that serves as the lazy string key for the
 * bind entry.
 */
package com.cybozu.garoon.mobile.core.ui.download;

public final class FileDownloadViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.core.ui.download.FileDownloadViewModel";

  static FileDownloadViewModel keepFieldType;
}
