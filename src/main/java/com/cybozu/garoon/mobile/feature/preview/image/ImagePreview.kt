/*
 * Shows a previewed image inside the shared preview screen and lets the user zoom and pan it. The
 * route collects the view model's UI state and shows a spinner, the image or an error message, and
 * sends download and load-error callbacks back to the view model. The image keeps its pan offset
 * and scale in local Compose state. Gesture handlers update that state through constrain, and a
 * graphics layer turns it into a transform. Offsets are stored in unscaled layout units and drawn
 * multiplied by the scale, with scaling from the top-left corner.
 */
package com.cybozu.garoon.mobile.feature.preview.image

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.times
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import coil3.gif.AnimatedImageDecoder
import coil3.request.ImageRequest
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonErrorContent
import com.cybozu.garoon.mobile.feature.preview.PreviewScreen
import kotlin.math.abs
import kotlin.math.max

@Composable
internal fun ImagePreviewRoute(
    modifier: Modifier = Modifier,
    viewModel: ImagePreviewViewModel = hiltViewModel(),
    onBackClick: () -> Unit,
) {
    // Collection follows the lifecycle, so state updates are read only while the screen is at
    // least started.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    PreviewScreen(
        fileName = viewModel.fileName,
        mimeType = viewModel.mimeType,
        canDownload = uiState.canDownload,
        onDownloadFileLocationSelected = viewModel::onDownloadFileLocationSelected,
        modifier = modifier,
        onBackClick = onBackClick,
    ) {
        // Copying the delegated state into a local val lets the when branches smart-cast it to
        // Success and Error.
        when (val state = uiState) {
            ImagePreviewUiState.Loading -> {
                CircularProgressIndicator()
            }

            is ImagePreviewUiState.Success -> ImagePreview(
                success = state,
                onError = viewModel::onPreviewError,
                modifier = Modifier.padding(16.dp)
            )

            is ImagePreviewUiState.Error -> {
                GaroonErrorContent(
                    errorMessage = state.error.errorMessage(LocalContext.current),
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color = MaterialTheme.colorScheme.background),
                )
            }
        }
    }
}

/**
 * Clamps the pan offset for the given scale so the image stays within the layout.
 */
private fun Offset.constrain(layoutSize: Size, imageSize: Size, newScale: Float): Offset {
    // The bounds use the size the image is drawn at in the layout, not its source size.
    val imageSize = imageSize * ContentScale.Inside.computeScaleFactor(imageSize, layoutSize)
    // Keeps the drawn image covering the visible window of width layout / scale; for example, a
    // 1000-wide layout with a 1000-wide image at scale 2 gives a range of -500 to 0. When the
    // image is narrower than that window, the offset is fixed so the image stays centred.
    val newOffsetX = if (imageSize.width > layoutSize.width / newScale) {
        x.coerceIn(
            minimumValue = -layoutSize.width / 2 - imageSize.width / 2 + layoutSize.width / newScale,
            maximumValue = -layoutSize.width / 2 + imageSize.width / 2
        )
    } else {
        (layoutSize.width / newScale - layoutSize.width) / 2
    }
    // Same rule on the vertical axis.
    val newOffsetY = if (imageSize.height > layoutSize.height / newScale) {
        y.coerceIn(
            minimumValue = -layoutSize.height / 2 - imageSize.height / 2 + layoutSize.height / newScale,
            maximumValue = -layoutSize.height / 2 + imageSize.height / 2
        )
    } else {
        (layoutSize.height / newScale - layoutSize.height) / 2
    }
    return Offset(newOffsetX, newOffsetY)
}

@Composable
internal fun ImagePreview(success: ImagePreviewUiState.Success, onError: () -> Unit, modifier: Modifier = Modifier) {
    // Offset is in unscaled layout units; graphicsLayer multiplies it by scale before translating.
    var offset by remember { mutableStateOf(Offset.Zero) }
    var scale by remember { mutableStateOf(1f) }
    var layoutSize by remember { mutableStateOf(Size.Zero) }
    // Stays Size.Zero until onSuccess stores the painter's intrinsic size, which constrain uses
    // for its pan bounds.
    var imageSize by remember { mutableStateOf(Size.Zero) }
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(success.uri.toString())
            .decoderFactory(AnimatedImageDecoder.Factory())
            .build(),
        contentDescription = null,
        modifier = modifier
            .fillMaxSize()
            .onSizeChanged { size ->
                layoutSize = size.toSize()
                // Pan bounds depend on the layout size, so any size change drops back to the
                // unzoomed, unpanned state.
                scale = 1f
                offset = Offset.Zero
            }
            .pointerInput(Unit) {
                // The scale never goes below 1. The offset update keeps the content point under
                // the gesture centroid fixed on screen, because content x = screen x / scale -
                // offset stays the same, and the pan is then added in unscaled units.
                detectTransformGestures(
                    onGesture = { centroid: Offset, pan: Offset, zoom: Float, _: Float ->
                        val oldScale = scale
                        val newScale = max(scale * zoom, 1f)
                        val newOffset = (offset - (centroid / oldScale) + (centroid / newScale + pan / oldScale))
                            .constrain(
                                layoutSize,
                                imageSize,
                                newScale
                            )
                        offset = newOffset
                        scale = newScale
                    }
                )
            }
            .pointerInput(Unit) {
                // Double tap toggles between normal size and 2x; the 0.01 tolerance treats a scale
                // near 1 left by pinching as unzoomed.
                detectTapGestures(
                    onDoubleTap = { tapOffset: Offset ->
                        if (abs(scale - 1f) < 0.01f) {
                            val newScale = 2f
                            // Zooms around the tap point, so for a tap at (300, 400) from scale 1
                            // and zero offset the offset becomes (-150, -200) before clamping, and
                            // that spot stays under the finger.
                            offset = (offset - (tapOffset / scale) + (tapOffset / newScale)).constrain(
                                layoutSize,
                                imageSize,
                                newScale
                            )
                            scale = newScale
                        } else {
                            // Any zoom other than about 1 is reset entirely, not halved.
                            offset = Offset.Zero
                            scale = 1f
                        }
                    },
                )
            }
            .graphicsLayer {
                // The offset is multiplied by scale here because it is stored in unscaled units.
                translationX = offset.x * scale
                translationY = offset.y * scale
                scaleX = scale
                scaleY = scale
                // The offset formulas in constrain and the gesture handlers assume scaling from
                // the top-left corner, so this origin must match them.
                transformOrigin = TransformOrigin(0f, 0f)
            },
        onSuccess = { success ->
            imageSize = success.painter.intrinsicSize
        },
        onError = { onError() },
        contentScale = ContentScale.Inside
    )
}
