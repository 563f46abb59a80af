/*
 * Sends a file to the image or PDF preview screen based on its MIME type, and registers both
 * screens in the navigation graph with the same back handler.
 */
package com.cybozu.garoon.mobile.feature.preview

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.cybozu.garoon.mobile.core.model.download.FileFormat
import com.cybozu.garoon.mobile.feature.preview.image.ImagePreviewRoute
import com.cybozu.garoon.mobile.feature.preview.pdf.PdfPreviewRoute
import java.net.URL

fun NavController.navigateToPreview(url: URL, fileFormat: FileFormat) {
    // The MIME type is matched by substring, with image checked first, so "application/pdf" opens
    // the PDF route, and a type containing neither word navigates nowhere.
    when {
        "image" in fileFormat.mimeType -> navigate(ImagePreviewRoute(url, fileFormat))
        "pdf" in fileFormat.mimeType -> navigate(PdfPreviewRoute(url, fileFormat))
    }
}

fun NavGraphBuilder.previewNavigation(
    onBackClick: () -> Unit,
) {
    composable<ImagePreviewRoute> {
        ImagePreviewRoute(onBackClick = onBackClick)
    }
    composable<PdfPreviewRoute> {
        PdfPreviewRoute(onBackClick = onBackClick)
    }
}
