/*
 * Holds the fully qualified class name that serves as the string form of KeyModule's lazy class
 * key, plus a static field typed as ImagePreviewViewModel.
 */
package com.cybozu.garoon.mobile.feature.preview.image;

public final class ImagePreviewViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Key for com.cybozu.garoon.mobile.feature.preview.image.ImagePreviewViewModel
   */
  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.preview.image.ImagePreviewViewModel";

  static ImagePreviewViewModel keepFieldType;
}
