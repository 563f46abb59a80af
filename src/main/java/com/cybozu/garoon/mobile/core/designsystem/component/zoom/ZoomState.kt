/*
 * Defines a zoomable state for the X and Y axes, driven by user gestures through a start, update
 * and end sequence. Double taps, the layout size and reset act on the same scale and offset
 * values.
 */
package com.cybozu.garoon.mobile.core.designsystem.component.zoom

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size

/**
 * スケーリング値を保持するステートオブジェクト。 子要素に対して明示的にステートを渡す場合や、 ズーム不可要素へ参照させる場合に利用できる。
 */
interface ZoomState {
    /**
     * ユーザジェスチャーから実行するメソッド
     */
    suspend fun applyGestureStart()

    /**
     * Carries one gesture update: the touch centroid, the pan, the zoom factor and the event time
     * in milliseconds.
     */
    suspend fun applyGesture(
        centroid: Offset,
        pan: Offset,
        zoom: Float,
        timeMillis: Long,
    )

    /**
     * Ends the gesture that applyGestureStart began.
     */
    suspend fun applyGestureEnd()

    /**
     * ダブルタップ用メソッド
     *
     * @param position ダブルタップした地点の座標
     */
    suspend fun applyDoubleTap(position: Offset)

    /**
     * 要素の参照サイズを更新するメソッド
     *
     * @param size 要素のサイズ
     */
    suspend fun setLayoutSize(size: Size)

    /** スケーリングの値を初期値に戻すメソッド */
    suspend fun reset()

    /** X軸の拡大率 */
    val scaleX: Float

    /** Y軸の拡大率 */
    val scaleY: Float

    /** X軸のオフセット */
    val offsetX: Float

    /** Y軸のオフセット */
    val offsetY: Float
}
