/*
 * Models the image preview screen as loading, a downloaded image, or an error, each stating
 * whether downloading is offered.
 */
package com.cybozu.garoon.mobile.feature.preview.image

import android.net.Uri
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.feature.preview.PreviewFileOpenError

internal sealed interface ImagePreviewUiState {

    val canDownload: Boolean

    data object Loading : ImagePreviewUiState {
        override val canDownload: Boolean = false
    }

    data class Success(val uri: Uri) : ImagePreviewUiState {
        override val canDownload = true
    }

    data class Error(val error: GaroonUiError) : ImagePreviewUiState {
        /**
         * Only a failure to open the preview allows download; other errors do not.
         */
        override val canDownload = error is PreviewFileOpenError
    }
}
