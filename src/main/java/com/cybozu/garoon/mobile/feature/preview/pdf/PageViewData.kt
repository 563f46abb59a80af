/*
 * Holds an open PdfRenderer and a page index, and renders that page on demand through
 * generatePdfImage.
 */
package com.cybozu.garoon.mobile.feature.preview.pdf

import android.graphics.pdf.PdfRenderer

internal data class PageViewData(
    val pdfRenderer: PdfRenderer,
    val position: Int,
) {
    suspend fun bitmap() = generatePdfImage(pdfRenderer, position)
}
