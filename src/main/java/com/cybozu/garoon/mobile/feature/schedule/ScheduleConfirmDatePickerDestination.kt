/*
 * Builds the date picker route, whose two path segments carry dates as epoch milliseconds in the
 * order that the route template declares.
 */
package com.cybozu.garoon.mobile.feature.schedule

import com.cybozu.garoon.mobile.feature.schedule.registry.toEpochMilliseconds
import kotlinx.datetime.LocalDate

object ScheduleConfirmDatePickerDestination {

    /**
     * @param selectedDate 選択済みの日付
     * @param selectableMinDate 選択可能な最小日付。未指定であれば、最小日付の制限なし
     */
    fun destination(
        selectedDate: LocalDate,
        selectableMinDate: LocalDate? = null,
    ): String = "scheduleConfirmDatePicker/${
        selectedDate.toEpochMilliseconds()
    }/${selectableMinDate?.toEpochMilliseconds() ?: 0}"

    /**
     * The destination function writes 0 when no minimum date is given, so this segment is always
     * filled.
     */
    const val route =
        "scheduleConfirmDatePicker/" +
            "{${ScheduleDatePickerArguments.SELECTED_DATE}}" +
            "/{${ScheduleDatePickerArguments.SELECTABLE_MIN_DATE}}"
}
