/*
 * Wraps a LazyColumn so its content can be zoomed and panned. rememberZoomLazyListState builds one
 * LazyListState and hands it to both the returned state and a list-backed vertical offset holder.
 * ZoomableLazyList pairs that holder with a plain horizontal holder and a fling behavior in a
 * ZoomState, which the zoomable modifier drives. Because the list's own scrolling is off, vertical
 * movement reaches the list only through the offset holder sharing its listState. Each resize of
 * the surrounding Box resets the zoom state.
 */
package com.cybozu.garoon.mobile.core.designsystem.component.zoom

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/**
 * ZoomStateを記憶する
 */
@Composable
private fun rememberZoomState(
    minScale: Float,
    maxScale: Float,
    xOffsetHolder: ZoomableOffsetHolder,
    yOffsetHolder: ZoomableOffsetHolder,
): ZoomState {
    // The fling behavior is one of the remember keys, so a new instance here produces a new
    // ZoomStateImpl.
    val flingBehavior = rememberZoomableFlingBehavior()
    return remember(flingBehavior, minScale, maxScale, xOffsetHolder, yOffsetHolder) {
        ZoomStateImpl(
            flingBehavior,
            minScale,
            maxScale,
            xOffsetHolder,
            yOffsetHolder,
        )
    }
}

/**
 * ZoomableLazyColumnに必要なパラメーターを記憶する
 */
@Composable
fun rememberZoomLazyListState(
    minScale: Float,
    maxScale: Float,
): ZoomLazyListState {
    val listState = rememberLazyListState()
    // The same listState goes to both the state and its offset holder, so scrolling done by the
    // holder shows up in the LazyColumn.
    return remember(listState, minScale, maxScale) {
        ZoomLazyListStateImpl(
            minScale = minScale,
            maxScale = maxScale,
            listState = listState,
            lazyListOffsetHolder = ZoomableLazyListOffsetHolder(
                minScale = minScale,
                maxScale = maxScale,
                listState = listState,
            ),
        )
    }
}

/**
 * 拡大・縮小及び移動が可能なLazyColumnのラッパー
 *
 * userScrollEnabledは常時falseのため、パンニングによる移動はzoomable修飾子経由でのみ可能。
 */
@Composable
fun ZoomableLazyColumn(
    modifier: Modifier = Modifier,
    zoomLazyListState: ZoomLazyListState,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    verticalArrangement: Arrangement.Vertical = Arrangement.Center,
    content: LazyListScope.() -> Unit,
) = ZoomableLazyList(
    modifier,
    zoomLazyListState,
    contentPadding,
    horizontalAlignment,
    verticalArrangement,
    content,
)

/**
 * [ZoomableLazyColumn]の実体
 */
@Composable
private fun ZoomableLazyList(
    modifier: Modifier = Modifier,
    zoomLazyListState: ZoomLazyListState,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    verticalArrangement: Arrangement.Vertical = Arrangement.Center,
    content: LazyListScope.() -> Unit,
) {
    // Narrows to ZoomLazyListStateImpl to reach minScale, maxScale, listState and
    // lazyListOffsetHolder.
    val state = when (zoomLazyListState) {
        is ZoomLazyListStateImpl -> zoomLazyListState
    }
    // Remembered without keys, so this holder is created once and keeps the scales from the first
    // composition.
    val xOffsetHolder = remember {
        ZoomableOffsetHolder(
            minScale = state.minScale,
            maxScale = state.maxScale,
        )
    }
    // Also keyless, so a later zoomLazyListState with a different holder is not picked up here.
    val yOffsetHolder = remember { state.lazyListOffsetHolder }
    val zoomState = rememberZoomState(
        minScale = state.minScale,
        maxScale = state.maxScale,
        xOffsetHolder = xOffsetHolder,
        yOffsetHolder = yOffsetHolder,
    )
    val scope = rememberCoroutineScope()

    Box(
        modifier = modifier.onSizeChanged {
            // Launched in the composition-bound scope because onSizeChanged runs outside a
            // coroutine.
            scope.launch {
                // リサイズされた時にOffsetをクリアする
                zoomState.reset()
            }
        },
        contentAlignment = Alignment.TopStart,
    ) {
        // zoomable sits after fillMaxSize, so gestures cover the full list area.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .zoomable(zoomState),
            state = state.listState,

            // - userScrollEnabled=falseにすることで独自のパンニング挙動をつける
            // - userScrollEnabled=falseにすると、flingBehaviorを意図的に無効化する
            userScrollEnabled = false,

            contentPadding = contentPadding,
            verticalArrangement = verticalArrangement,
            horizontalAlignment = horizontalAlignment,
            content = content,
        )
    }
}
