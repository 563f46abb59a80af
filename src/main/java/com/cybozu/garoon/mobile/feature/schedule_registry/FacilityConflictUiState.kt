package com.cybozu.garoon.mobile.feature.schedule_registry

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleRegisterResult

import kotlinx.datetime.LocalDate

data class FacilityConflictUiState(
    val allConflict: Boolean,
    val conflictRows: List<ConflictRow>,
    val lastExclusiveDates: List<LocalDate>,
) {
    /**
     * At most five rows are shown, and overflowConflictRowCount counts the rest. For example, 7
     * rows give 2 and 3 rows give 0.
     */
    val visibleConflictRows: List<ConflictRow> = conflictRows.take(MAX_VISIBLE_ROW_COUNT)

    val overflowConflictRowCount: Int = (conflictRows.size.minus(MAX_VISIBLE_ROW_COUNT)).coerceAtLeast(0)

    /**
     * Earlier dates keep their order and new dates follow. Repeats are dropped, since each date
     * yields one row per facility.
     */
    val nextExclusiveDates: List<LocalDate> = (lastExclusiveDates + conflictRows.map { it.date }).distinct()

    data class ConflictRow(
        val date: LocalDate,
        val facilityName: String,
    )

    companion object {
        private const val MAX_VISIBLE_ROW_COUNT = 5

        fun create(
            conflict: ScheduleRegisterResult.FacilityConflict,
            lastExclusiveDates: List<LocalDate>,
        ): FacilityConflictUiState = FacilityConflictUiState(
            allConflict = conflict.allConflict,
            conflictRows = conflict.conflicts.flatMap { con ->
                con.facilities.map { ConflictRow(con.date, it) }
            },
            lastExclusiveDates = lastExclusiveDates,
        )
    }
}
