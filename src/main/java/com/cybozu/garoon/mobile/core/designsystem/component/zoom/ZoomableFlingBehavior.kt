package com.cybozu.garoon.mobile.core.designsystem.component.zoom

import androidx.compose.ui.unit.Velocity

/**
 * ズーム対応スクロールコンテナの慣性の挙動
 */
public interface ZoomableFlingBehavior {

    /**
     * 慣性スクロールの実装
     *
     * @param initialVelocity スクロール初速度
     * @param initialGestureTime スクロール開始時間
     * @param currentGestureTime 現在のスクロール時間
     * @return 慣性スクロール後の速度
     */
    public suspend fun ZoomableScrollScope.performFling(
        initialVelocity: Velocity,
        initialGestureTime: Long,
        currentGestureTime: () -> Long,
    ): Velocity
}
