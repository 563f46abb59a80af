/*
 * Lays out the one-day timetable header from two children tagged "date" and "events". The date is
 * measured first, the events then get whatever width the date leaves, and both sit on one row as
 * tall as the date. If either tag is missing, checkNotNull throws IllegalStateException.
 */
package com.cybozu.garoon.mobile.feature.schedule.timetable

import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * 1日表示用のタイムテーブルのヘッダーレイアウトMeasurePolicy
 *
 * 1. 日付部分を測定し、日付カラムの幅を得る
 * 2. 測定された日付カラムの幅をイベントカラムの幅測定に利用して、イベントカラムの幅を得る
 * 3. 日付を左端に配置し、その右隣にイベント部分を配置する
 */
internal object TimetableDailyHeaderMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val dateMeasurable = checkNotNull(measurables.find { m -> m.layoutId == "date" })
        // A minWidth of 0 keeps the date at its natural width even when the parent forces a
        // full-width minimum.
        val datePlaceable = dateMeasurable.measure(constraints.copy(minWidth = 0))

        val eventsMeasurable = checkNotNull(measurables.find { m -> m.layoutId == "events" })
        // For example, min 400 and max 400 with a date 80 wide give the events 320 to 320.
        // coerceAtLeast keeps the minimum from going negative when the date is wider than the
        // parent's minimum.
        val eventsPlaceable = eventsMeasurable.measure(
            // 横幅は残り全長、縦幅は日付に合わせる
            constraints.copy(
                minWidth = (constraints.minWidth - datePlaceable.width).coerceAtLeast(0),
                maxWidth = constraints.maxWidth - datePlaceable.width,
                maxHeight = datePlaceable.height,
            ),
        )

        // The row reports the parent's full maximum width, whatever the children measured.
        return layout(
            constraints.maxWidth,
            height = datePlaceable.height,
        ) {
            // placeRelative mirrors these x offsets in right-to-left layouts.
            datePlaceable.placeRelative(0, 0)
            // 日付の後ろにイベントを配置
            eventsPlaceable.placeRelative(datePlaceable.width, 0)
        }
    }
}
