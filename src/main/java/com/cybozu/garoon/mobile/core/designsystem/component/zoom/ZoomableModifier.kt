package com.cybozu.garoon.mobile.core.designsystem.component.zoom

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import kotlinx.coroutines.launch

/**
 * Feeds the layout size, pinch and pan gestures and double taps to [zoomState], and draws the
 * content scaled about its centre and moved by the state's offsets. The state's calls suspend on
 * its mutex, so each is launched in order in the composition's scope.
 */
@Composable
internal fun Modifier.zoomable(zoomState: ZoomState): Modifier {
    val scope = rememberCoroutineScope()
    return this
        .then(SizeChangedAwareElement { size -> scope.launch { zoomState.setLayoutSize(size) } })
        .then(
            DetectGestureElement(
                onGestureStart = { scope.launch { zoomState.applyGestureStart() } },
                onGesture = { centroid, offsetChange, scaleChange, _, timeMillis ->
                    scope.launch { zoomState.applyGesture(centroid, offsetChange, scaleChange, timeMillis) }
                },
                onGestureEnd = { scope.launch { zoomState.applyGestureEnd() } },
            ),
        )
        .then(DetectTapGestureElement { position -> scope.launch { zoomState.applyDoubleTap(position) } })
        .graphicsLayer {
            scaleX = zoomState.scaleX
            scaleY = zoomState.scaleY
            translationX = zoomState.offsetX
            translationY = zoomState.offsetY
        }
}
