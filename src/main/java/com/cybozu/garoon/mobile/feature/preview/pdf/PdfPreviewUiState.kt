package com.cybozu.garoon.mobile.feature.preview.pdf

import android.graphics.pdf.PdfRenderer

import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.feature.preview.PreviewFileOpenError

internal sealed interface PdfPreviewUiState {
    val canDownload: Boolean

    data object Loading : PdfPreviewUiState {
        override val canDownload = false
    }

    data class Error(val error: GaroonUiError) : PdfPreviewUiState {
        /**
         * Downloading stays possible only for a PreviewFileOpenError; any other error disables it.
         */
        override val canDownload = error is PreviewFileOpenError
    }

    /**
     * The renderer is kept in this state so that pages can be rendered from it later.
     */
    data class Success(val pdfRenderer: PdfRenderer) : PdfPreviewUiState {
        override val canDownload = true
    }
}
