/*
 * Turns a horizontal drag into at most one left or right swipe callback. Drag deltas add up in a
 * distance shared by the drag lambdas; the distance is reset when a drag starts and compared with
 * the threshold in pixels when the drag stops.
 */
package com.cybozu.garoon.mobile.core.ui

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * 水平方向のスワイプ操作を検知する modifier
 *
 * @param threshold スワイプを判定する閾値
 * @param onSwipe スワイプ方向に応じたコールバック
 * @return 水平方向のスワイプ操作を検知する modifier
 */
fun Modifier.horizontalSwipe(
    threshold: Dp = 70.dp,
    onSwipe: (direction: SwipeDirection) -> Unit = {},
) = composed {
    // スワイプイベントの閾値
    val thresholdPx = with(LocalDensity.current) { threshold.toPx() }

    // スワイプ距離の累計
    var swipeDistance = remember { 0f }

    // Positive deltas mean rightward movement. For example, a 70dp threshold at density 2 is
    // 140px: a drag totalling 150px fires Right, -150px fires Left, and 100px either way fires
    // nothing.
    Modifier.draggable(
        orientation = Orientation.Horizontal,
        state = rememberDraggableState { distance -> swipeDistance += distance },
        onDragStarted = { swipeDistance = 0f },
        onDragStopped = {
            // Process the end-of-swipe gesture here.
            if (swipeDistance > thresholdPx) {
                onSwipe(SwipeDirection.Right)
            } else if (swipeDistance < -thresholdPx) {
                onSwipe(SwipeDirection.Left)
            }
        },
    )
}
