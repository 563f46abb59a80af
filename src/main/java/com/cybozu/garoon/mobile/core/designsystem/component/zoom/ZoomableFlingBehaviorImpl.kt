/*
 * Runs a fling for the zoomable scroll container as a spline-based decay of a 2D vector. Each
 * frame passes the change in position to scrollBy. The fling stops early if a new gesture starts
 * or if scrolling takes much less than it was offered. It returns the velocity that was left, and
 * small helpers convert between Offset, Velocity and Vector2D.
 */
package com.cybozu.garoon.mobile.core.designsystem.component.zoom

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Velocity
import java.util.concurrent.CancellationException
import kotlin.math.abs

/**
 * ズーム対応スクロールコンテナの慣性の挙動を決める
 */
@Composable
public fun rememberZoomableFlingBehavior(): ZoomableFlingBehavior {
    val splineBasedDecay = rememberSplineBasedDecay<Vector2D>()
    // The behavior is keyed on the decay spec, so a new instance is built only when the spec
    // changes.
    return remember(splineBasedDecay) {
        ZoomableFlingBehaviorImpl(splineBasedDecay)
    }
}

@Suppress("MagicNumber")
private data class ZoomableFlingBehaviorImpl(
    private val flingDecay: DecayAnimationSpec<Vector2D>,
) : ZoomableFlingBehavior {
    override suspend fun ZoomableScrollScope.performFling(
        initialVelocity: Velocity,
        initialGestureTime: Long,
        currentGestureTime: () -> Long,
    ): Velocity {
        // A fling is skipped only if both axes are at most 1. For example, (0.5,
        // 0.5) comes back unchanged and nothing scrolls.
        if (abs(initialVelocity.x) <= 1f && abs(initialVelocity.y) <= 1f) {
            return initialVelocity
        }

        var velocityLeft = initialVelocity
        // The animation starts at zero, so value is the total distance moved; lastValue holds that
        // total from the previous frame.
        var lastValue = Offset.Zero
        val flingAnimation = AnimationState(
            typeConverter = Vector2D.vectorConverter,
            initialValue = Offset.Zero.toVector2D(),
            initialVelocity = initialVelocity.toVector2D(),
        )

        // If the coroutine is cancelled, the animation state's current velocity becomes the
        // result.
        try {
            flingAnimation.animateDecay(flingDecay) {
                // A different gesture time means a newer touch has begun, so the decay is
                // cancelled.
                if (initialGestureTime != currentGestureTime()) cancelAnimation()

                // 経過時間をもとに累積移動量を算出している
                // 累積移動量と前フレームまでの累積移動量の差分（ΔX,ΔY）を計算する
                val delta = value.toOffset() - lastValue
                // スクロールした後の差分（Δx,Δy）を算値
                val usedDelta = scrollBy(delta)
                // 現在の累積移動量を保存
                lastValue = value.toOffset()
                // アニメーションの再現状況からの移動速度を更新
                velocityLeft = velocity.toVelocity()
                // カスタマイズ：スクロール距離（Δx,Δy）と移動量（ΔX,ΔY）の差が大きい場合（≒ズーム中に物理量のズレが生じた場合）にアニメーションを終わらせる
                if (abs(delta.x - usedDelta.x) > 0.5f && abs(delta.y - usedDelta.y) > 0.5f) {
                    // Both axes must differ by more than 0.5. For example, delta (10, 10) with
                    // used (10, 2) keeps going, because x differs by 0.
                    cancelAnimation()
                }
            }
        } catch (e: CancellationException) {
            // キャンセルされた場合：アニメーションの最後の速度を残りの速度とする
            velocityLeft = flingAnimation.velocity.toVelocity()
        }

        // This is the velocity from the last frame that ran, or from the moment of cancellation.
        return velocityLeft
    }
}

/**
 * Vector2D is the animation's value type, so positions and velocities are converted to it and
 * back.
 */
private fun Offset.toVector2D() = Vector2D(x, y)

private fun Velocity.toVector2D() = Vector2D(x, y)

private fun Vector2D.toOffset() = Offset(x, y)

private fun Vector2D.toVelocity() = Velocity(x, y)
