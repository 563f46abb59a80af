/*
 * Holds the PDF preview UI state in a flow that starts as Loading, and closes the renderer of a
 * replaced Success state so each superseded renderer is released.
 */
package com.cybozu.garoon.mobile.feature.preview.pdf

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class PdfPreviewUiStateStore {
    private val _stateFlow: MutableStateFlow<PdfPreviewUiState> = MutableStateFlow(PdfPreviewUiState.Loading)

    // Closes the renderer of the previous state before replacing it
    fun setValue(new: PdfPreviewUiState) {
        (_stateFlow.value as? PdfPreviewUiState.Success)?.pdfRenderer?.close()
        _stateFlow.value = new
    }

    fun asStateFlow() = _stateFlow.asStateFlow()
}
