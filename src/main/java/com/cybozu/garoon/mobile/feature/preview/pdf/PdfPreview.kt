/*
 * Shows a PDF file as a scrollable, zoomable list of page images inside the shared preview frame.
 * PdfPreviewRoute collects the view model's UI state and shows a spinner, an error message or
 * PdfPreview, depending on the state. PdfPreview lays out a header with the current page and the
 * page count, then one lazy item per renderer page. Each PdfPage asks Coil, through one image
 * loader shared by all pages, for an image of its page and shows its own spinner while loading.
 * Any page error is passed back through onError to the view model's onPreviewError.
 */
package com.cybozu.garoon.mobile.feature.preview.pdf

import android.graphics.pdf.PdfRenderer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.ImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonErrorContent
import com.cybozu.garoon.mobile.core.designsystem.component.zoom.ZoomableLazyColumn
import com.cybozu.garoon.mobile.core.designsystem.component.zoom.rememberZoomLazyListState
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.feature.preview.PreviewScreen
import kotlinx.coroutines.sync.Mutex

val pdfPreviewMutex = Mutex()

@Composable
internal fun PdfPreviewRoute(
    modifier: Modifier = Modifier,
    viewModel: PdfPreviewViewModel = hiltViewModel(),
    onBackClick: () -> Unit,
) {
    // Collection is lifecycle-aware, so state updates are not collected while the screen is below
    // the STARTED state.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    PreviewScreen(
        fileName = viewModel.fileName,
        mimeType = viewModel.mimeType,
        canDownload = uiState.canDownload,
        modifier = modifier,
        onBackClick = onBackClick,
        onDownloadFileLocationSelected = viewModel::onDownloadFileLocationSelected,
    ) {
        // Binding uiState to a local val lets the smart casts below reach Success and Error
        // fields, which a delegated property does not allow.
        when (val state = uiState) {
            is PdfPreviewUiState.Success -> PdfPreview(
                uiState = state,
                onError = viewModel::onPreviewError,
            )

            PdfPreviewUiState.Loading -> CircularProgressIndicator()

            is PdfPreviewUiState.Error -> {
                val context = LocalContext.current
                // The error message is resolved with the current context, so the text follows the
                // active resources.
                GaroonErrorContent(
                    errorMessage = state.error.errorMessage(context),
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.background),
                )
            }
        }
    }
}

@Composable
internal fun PdfPreview(
    uiState: PdfPreviewUiState.Success,
    onError: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The same state object drives both the page indicator and the zoomable list, so they stay
        // in step.
        val state = rememberZoomLazyListState(1f, 5f)
        val context = LocalContext.current
        // The loader is remembered without keys, so one instance serves every page and every
        // recomposition, and is not rebuilt if the context changes.
        val imageLoader = remember { pdfImageLoader(context) }
        // derivedStateOf makes the indicator recompose only when the first visible index changes,
        // not on every scroll pixel; the +1 turns the zero-based index into a page number, so
        // index 0 of 12 pages shows "1 / 12".
        val currentPage by remember {
            derivedStateOf { state.firstVisibleItemIndex + 1 }
        }

        // Page number indicator
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(MaterialTheme.extendColors.neutral5),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = "$currentPage / ${uiState.pdfRenderer.pageCount}",
                color = MaterialTheme.colorScheme.onPrimary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium,
            )
        }
        ZoomableLazyColumn(
            zoomLazyListState = state,
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            // Page indices are used directly as keys; they are unique and stable because the page
            // order never changes.
            items(
                count = uiState.pdfRenderer.pageCount,
                key = { it },
            ) { index ->
                PdfPage(
                    loader = imageLoader,
                    renderer = uiState.pdfRenderer,
                    page = index,
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    onError = onError,
                )
            }
        }
    }
}

@Composable
private fun PdfPage(
    loader: ImageLoader,
    renderer: PdfRenderer,
    page: Int,
    onError: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // The flag starts false, so the spinner appears only after Coil reports onLoading for this
    // page.
    var loading by remember { mutableStateOf(false) }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        if (loading) {
            // The square, full-width placeholder gives a page area while the image has no size
            // yet; it is stacked in the same Box as the image.
            Box(
                modifier = Modifier.fillMaxWidth().aspectRatio(1f),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
        }
        // The cache key depends only on the page index, so a page that scrolls out and back can be
        // served from the memory cache as "pdf_page_3" instead of being drawn again.
        val imageRequest = ImageRequest.Builder(context)
            .data(PdfPageCoilData(context.resources, PageViewData(renderer, page)))
            .memoryCacheKey("pdf_page_$page")
            .build()
        // FillWidth scales each page to the column width, keeping its aspect ratio, and the white
        // background fills any transparent areas of the page.
        AsyncImage(
            model = imageRequest,
            imageLoader = loader,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().background(Color.White),
            contentScale = ContentScale.FillWidth,
            onLoading = { loading = true },
            onSuccess = { loading = false },
            onError = {
                onError()
                loading = false
            },
        )
    }
}
