/*
 * Keeps a zoom-and-pan transform by delegating each axis to its own offset holder, which owns the
 * scale and offset values. Layout changes, gestures and double taps all run under one mutex, so
 * their updates never interleave. Every gesture handler does nothing until setLayoutSize has
 * supplied a size. During a pan, centroid positions feed a velocity tracker; on gesture end the
 * clamped velocity drives the fling behaviour through a scroll scope that sends each delta back
 * into the holders.
 */
package com.cybozu.garoon.mobile.core.designsystem.component.zoom

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.unit.Velocity
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.max
import kotlin.time.Clock
import kotlinx.coroutines.sync.Mutex

/**
 * [ZoomState]を実装するクラス
 *
 * @property flingBehavior フリングの挙動
 * @property minScale 最小拡大率
 * @property maxScale 最大拡大率
 * @property xOffsetHolder X軸のオフセットを保持するインスタンス
 * @property yOffsetHolder Y軸のオフセットを保持するインスタンス
 */
internal data class ZoomStateImpl(
    private val flingBehavior: ZoomableFlingBehavior,
    private val minScale: Float,
    private val maxScale: Float,
    private val xOffsetHolder: ZoomableOffsetHolder,
    private val yOffsetHolder: ZoomableOffsetHolder,
) : ZoomState {

    companion object {
        /**
         * 等倍とみなす拡大率の範囲（この範囲内ならダブルタップで拡大する）
         */
        private val DOUBLE_TAP_THRESHOLD = 0.95f..1.05f
        /**
         * Each axis of the release velocity is clamped to plus or minus this value before the
         * fling, so -35,000 becomes -20,000.
         */
        private const val VELOCITY_THRESHOLD = 20_000f
    }

    // 複数のコルーチンがジェスチャーを使用するときに処理をブロックする
    private val gestureMutex = Mutex()

    // 移行早くFlingを検知するためのタイムスタンプ
    private var latestGestureTime = AtomicLong(0L)

    // コンテンツ全体のレイアウトサイズ
    private var layoutSize = Size.Unspecified

    /** スケールX */
    override val scaleX: Float get() = scaleXState.value
    /**
     * Read through the holder's scale, so scaleX always reflects whatever the holder last stored.
     */
    private val scaleXState = xOffsetHolder.scale

    /** オフセットX */
    override val offsetX: Float get() = offsetXState.value
    private val offsetXState = xOffsetHolder.offset

    /** スケールY */
    override val scaleY: Float get() = scaleYState.value
    private val scaleYState = yOffsetHolder.scale

    /** オフセットY */
    override val offsetY: Float get() = offsetYState.value
    private val offsetYState = yOffsetHolder.offset

    private val velocityTracker = VelocityTracker()

    /**
     * Only the unset size counts as not ready; a zero size still lets gestures run.
     */
    private fun canOperate() = layoutSize != Size.Unspecified

    /**
     * Taken under the lock so a size change cannot land in the middle of a gesture or fling.
     */
    override suspend fun setLayoutSize(size: Size) {
        gestureMutex.scopedLock {
            layoutSize = size
            xOffsetHolder.setLayoutSize(size.width)
            yOffsetHolder.setLayoutSize(size.height)
        }
    }

    private fun applyZoom(zoom: Float) {
        xOffsetHolder.applyZoom(zoom)
        yOffsetHolder.applyZoom(zoom)
    }

    /**
     * The returned offset is what each holder's applyOffset reports, and it is handed back to the
     * fling as the result of scrollBy.
     */
    private fun applyOffset(delta: Offset): Offset {
        val fixedDx = xOffsetHolder.applyOffset(delta.x)
        val fixedDy = yOffsetHolder.applyOffset(delta.y)
        return Offset(fixedDx, fixedDy)
    }

    internal fun setZoom(scale: Float) {
        xOffsetHolder.setZoom(scale)
        yOffsetHolder.setZoom(scale)
    }

    private fun setOffset(offset: Offset) {
        xOffsetHolder.setOffset(offset.x)
        yOffsetHolder.setOffset(offset.y)
    }

    /**
     * フリングを実行する
     *
     * @param initialVelocity フリングした指の開始速度
     * @param initialGestureTime フリングジェスチャーの開始時間
     * @param currentGestureTime 特定のコンテンツに対する最新のフリングジェスチャーの開始時間
     * @return 残りのフリングの速度
     */
    private suspend fun performFling(
        initialVelocity: Velocity,
        initialGestureTime: Long,
        currentGestureTime: () -> Long,
    ): Velocity {
        // Adapts the holders to the fling behaviour, which moves content only through scrollBy.
        val scope = object : ZoomableScrollScope {
            override fun scrollBy(delta: Offset): Offset {
                return applyOffset(delta = delta)
            }
        }
        return with(flingBehavior) {
            scope.performFling(
                initialVelocity = initialVelocity,
                initialGestureTime = initialGestureTime,
                currentGestureTime = currentGestureTime,
            )
        }
    }

    override suspend fun applyGestureStart() {
        // Set before taking the lock, so a new touch updates the timestamp even while a fling
        // still holds the mutex.
        latestGestureTime.set(Clock.System.now().toEpochMilliseconds())
        gestureMutex.scopedLock {
            if (canOperate().not()) return@scopedLock
            velocityTracker.resetTracking()
        }
    }

    override suspend fun applyGesture(centroid: Offset, pan: Offset, zoom: Float, timeMillis: Long) {
        gestureMutex.scopedLock {
            if (canOperate().not()) return@scopedLock

            // 拡大/縮小中だけ
            if (zoom != 1f) {
                // Any zoom step discards the samples, so the fling velocity comes only from pan
                // movement after the last zoom change.
                velocityTracker.resetTracking()
            } else {
                velocityTracker.addPosition(
                    timeMillis = timeMillis,
                    position = centroid,
                )
            }

            val center = Offset(layoutSize.width / 2, layoutSize.height / 2)
            val diff = centroid - center
            // Shifts the pan so the pinch point stays in place: with a 400x400 layout, centroid
            // (300,200), zoom 1.5 and no pan, diff is (100,0) and newPan is (-50,0).
            val newPan = pan - (diff * (zoom - 1))

            applyZoom(zoom)
            applyOffset(newPan)
        }
    }

    override suspend fun applyGestureEnd() {
        gestureMutex.scopedLock {
            if (canOperate().not()) return@scopedLock

            val latestVelocity = velocityTracker.calculateVelocity()
            val filal = Velocity(
                x = latestVelocity.x.coerceIn(-VELOCITY_THRESHOLD, VELOCITY_THRESHOLD),
                y = latestVelocity.y.coerceIn(-VELOCITY_THRESHOLD, VELOCITY_THRESHOLD),
            )
            // The fling runs while holding the mutex, so other gesture calls wait for it; the
            // lambda re-reads the atomic timestamp, so a later gesture start is seen mid-fling.
            performFling(
                initialVelocity = filal,
                initialGestureTime = latestGestureTime.get(),
                currentGestureTime = {
                    // Flingを止めるタイムスタンプ
                    latestGestureTime.get()
                },
            )
            velocityTracker.resetTracking()
        }
    }

    @Suppress("MagicNumber")
    override suspend fun applyDoubleTap(position: Offset) {
        gestureMutex.scopedLock {
            if (canOperate().not()) return@scopedLock

            val prevScale = max(scaleX, scaleY)
            // A larger scale between 0.95 and 1.05 zooms to 2; any other scale returns to 1.
            val nextScale = if (prevScale in DOUBLE_TAP_THRESHOLD) {
                2f
            } else {
                1f
            }
            val scaleChange = nextScale / prevScale
            val prevOffset = Offset(offsetX, offsetY)

            val center = Offset(layoutSize.width / 2, layoutSize.height / 2)
            val diff = position - center
            // Tapping (300,200) on a 400x400 layout at scale 1 and offset zero gives scaleChange 2
            // and nextOffset (-100,0).
            val nextOffset = prevOffset - (diff * (scaleChange - 1))

            // アニメーション中の状態を生成
            val animationState = ZoomableAnimationState(
                initialOffset = prevOffset,
                initialZoom = prevScale,
                targetOffset = nextOffset,
                targetZoom = nextScale,
            )
            // The duration scales with scaleChange: 400 when doubling, 66 when going from 3 back
            // to 1.
            animationState.animate((200 * scaleChange).toInt()) {
                setZoom(zoom)
                setOffset(offset)
            }
            // Sets the exact target after the animation, so the end state does not depend on the
            // last animated frame.
            setZoom(nextScale)
            setOffset(nextOffset)
        }
    }

    /**
     * Unlike the gesture handlers, this neither takes the mutex nor checks for a layout size.
     */
    override suspend fun reset() {
        xOffsetHolder.setZoom(1f)
        xOffsetHolder.setOffset(0f)
        yOffsetHolder.setZoom(1f)
        yOffsetHolder.setOffset(0f)
    }
}
