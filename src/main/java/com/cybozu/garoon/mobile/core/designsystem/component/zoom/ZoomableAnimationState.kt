/*
 * Animates offset and zoom together from an initial state to a target state over a fixed time. The
 * x, y and zoom values are packed into one Vector3D, so a single tween drives all three at once.
 * animate waits for display frames and samples the tween at the elapsed time. It writes each
 * sample into one shared scope object and then runs the caller's block once per frame.
 */
package com.cybozu.garoon.mobile.core.designsystem.component.zoom

import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.animation.core.tween
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.geometry.Offset
import java.util.concurrent.TimeUnit

/**
 * ズームアニメーションの状態を保持する
 *
 * @property initialOffset 初期状態のオフセット
 * @property initialZoom 初期状態のズーム倍率
 * @property targetOffset 目標とするオフセット
 * @property targetZoom 目標とするズーム倍率
 */
internal data class ZoomableAnimationState(
    private val initialOffset: Offset,
    private val initialZoom: Float,
    private val targetOffset: Offset,
    private val targetZoom: Float,
) {
    /**
     * ズーム状態のアニメーション処理を行う
     *
     * @param durationMillis アニメーションの継続時間（ミリ秒）
     * @param block 各フレームでの処理を行うブロック
     */
    suspend fun animate(durationMillis: Int, block: suspend ZoomableAnimationScope.() -> Unit) {
        // アニメーションの作成
        val animation = TargetBasedAnimation(
            animationSpec = tween(durationMillis),
            typeConverter = Vector3D.vectorConverter,
            initialValue = Vector3D(initialOffset.x, initialOffset.y, initialZoom),
            targetValue = Vector3D(targetOffset.x, targetOffset.y, targetZoom),
        )

        // 完了までの時間
        val durationNano = TimeUnit.MILLISECONDS.toNanos(durationMillis.toLong())

        // 開始時間取得
        val startTime = withFrameNanos { it }

        // One scope object is built before the loop and changed on every frame, so the block
        // always receives the same instance holding that frame's values.
        val scope = ZoomableAnimationScopeImpl(initialOffset, initialZoom, targetOffset, targetZoom)

        // The loop ends in one of two ways: time runs out, or every component reaches its target.
        while (true) {
            // 経過時間計算
            val playTime = withFrameNanos { it } - startTime

            // For example, durationMillis 300 gives durationNano 300,000,000, so a frame arriving
            // 300,000,000 ns after the first frame runs block once with the target values and ends the loop.
            if (playTime >= durationNano) {
                scope.apply {
                    this.currentOffset = targetOffset
                    this.currentZoom = targetZoom
                }
                block(scope)
                break
            }

            // 経過時間に基づいた状態取得
            val value = animation.getValueFromNanos(playTime)

            // 現在の状態の取得
            val currentOffset = Offset(value.offsetX, value.offsetY)
            // Zoom is the third component of the Vector3D, after offsetX and offsetY.
            val currentZoom = value.zoom

            // 目標とする状態へ到達したかを判定
            if (
                currentOffset.x == targetOffset.x &&
                currentOffset.y == targetOffset.y &&
                currentZoom == targetZoom
            ) {
                // This check uses == on all three components at once, so it only stops early when
                // x, y and zoom each equal their targets.
                break
            }

            // スコープを更新
            scope.apply {
                // The scope is updated before block runs, so block reads this frame's sample.
                this.currentOffset = currentOffset
                this.currentZoom = currentZoom
            }

            // ブロック実行
            block(scope)
        }
    }
}
