/*
 * Holds the fully qualified class name that serves as the string form of KeyModule's lazy class
 * key, plus a static field typed as PdfPreviewViewModel.
 */
package com.cybozu.garoon.mobile.feature.preview.pdf;

public final class PdfPreviewViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Key for com.cybozu.garoon.mobile.feature.preview.pdf.PdfPreviewViewModel
   */
  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.preview.pdf.PdfPreviewViewModel";

  static PdfPreviewViewModel keepFieldType;
}
