/*
 * Holds the header data for a span of days. The keys of the sorted all-day map are the displayed
 * dates in ascending order. startDate is the first key and term is the number of days.
 * yearMonthText formats startDate for the header's year-month label.
 */
package com.cybozu.garoon.mobile.feature.schedule.timetable

import android.text.format.DateFormat
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleDate
import com.cybozu.garoon.mobile.strings.R
import java.time.format.DateTimeFormatter
import java.util.SortedMap
import kotlinx.datetime.LocalDate
import kotlinx.datetime.toJavaLocalDate
import java.util.Locale

/**
 * タイムテーブルのヘッダー部分に表示される終日予定・定例予定データ
 * @property periodicEvents 定例アイテムのリスト
 * @property allDayEvents 終日予定アイテムのマップ
 */
data class TimetableHeaderItems(
    val periodicEvents: List<OverlapUiPeriodicEvent>,
    val allDayEvents: SortedMap<ScheduleDate, List<UiAllDayEvent>>,
) {
    /**
     * SortedMap keys come out in ascending order, so index 0 is the earliest date.
     */
    val scheduleDates: List<ScheduleDate> = allDayEvents.keys.toList()
    /**
     * Construction throws IllegalStateException when allDayEvents is empty, so every date needs a
     * key even when it has no events.
     */
    val startDate: LocalDate = checkNotNull(scheduleDates.firstOrNull()?.date) { "scheduleDates is empty" }
    val term: Int = scheduleDates.size

    @Composable
    fun yearMonthText(): String {
        // The locale comes from a string resource rather than the device default, so the label
        // follows the app's language.
        val locale = Locale.forLanguageTag(stringResource(R.string.locale))
        // The resource string is a skeleton, which getBestDateTimePattern turns into that locale's
        // field order.
        val formatterPattern = DateFormat.getBestDateTimePattern(
            locale,
            stringResource(R.string.schedule_confirm_year_month_format),
        )
        return startDate.toJavaLocalDate().format(
            DateTimeFormatter.ofPattern(formatterPattern, locale),
        )
    }
}
