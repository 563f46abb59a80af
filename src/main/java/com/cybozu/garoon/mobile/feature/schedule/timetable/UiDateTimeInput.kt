/*
 * Turns schedule date-time inputs into timetable layout values grouped by date. Each input is cut
 * into per-day pieces and given a visible end: a zero-length piece gets 30 minutes, and an end on
 * a later date is clamped to 23:59. The pieces are then sorted into clusters of overlapping
 * pieces, and each cluster is split into side-by-side columns. Every piece finally becomes
 * fractional hours plus a horizontal offset and width relative to its cluster.
 */
package com.cybozu.garoon.mobile.feature.schedule.timetable

import com.cybozu.garoon.mobile.core.model.schedule.Period
import com.cybozu.garoon.mobile.core.model.schedule.atEndOfDayIn
import com.cybozu.garoon.mobile.feature.schedule.registry.DateTimeInput
import com.cybozu.garoon.mobile.feature.schedule.registry.ScheduleDateTime
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.toDuration
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

/**
 * startHour and durationHour are hours with minutes as fractions; xOffset and width are fractions
 * of the cluster width, e.g. column 1 of 4 gives xOffset 0.25.
 */
data class UiDateTimeInput(
    val startHour: Float,
    val durationHour: Float,
    val xOffset: Float,
    val width: Float,
)

fun List<DateTimeInput>.toUiDateTimeInputs(
    timeZone: TimeZone,
): Map<LocalDate, List<OverlapUiDateTimeInputs>> {
    return this
        .splitByDay(timeZone)
        .toUpdatedEndDateTimeForUi(timeZone)
        .toDateTimeInputByDate()
        .toUiDateTimeInputs()
}

private fun DateTimeInput.splitByDay(timeZone: TimeZone): List<DateTimeInput> {
    // 終了日時が 00:00 の場合は前日の終わりを終了とする
    // ただし、開始日時と終了日時が同じ場合は除く（例:10/2 00:00 - 10/2 00:00）
    @OptIn(ExperimentalTime::class)
    val end = if (
        this.endDateTime.value.hour == 0 &&
        this.endDateTime.value.minute == 0 &&
        this.endDateTime.value != this.startDateTime.value
    ) {
        this.endDateTime.value.date.minus(1, DateTimeUnit.DAY).atEndOfDayIn(timeZone)
    } else {
        this.endDateTime.value.toInstant(timeZone)
    }
    val period = Period(
        this.startDateTime.value.toInstant(timeZone),
        end
    )
    // Each piece from Period.splitByDay is turned back into local date-times in the same time zone
    // and rebuilt as a DateTimeInput.
    return period.splitByDay(timeZone).map {
        DateTimeInput.create(
            ScheduleDateTime(it.start.toLocalDateTime(timeZone)),
            ScheduleDateTime(it.end.toLocalDateTime(timeZone)),
        )
    }
}

private fun List<DateTimeInput>.splitByDay(timeZone: TimeZone): List<DateTimeInput> {
    return this.flatMap { it.splitByDay(timeZone) }
}

private fun List<DateTimeInput>.toUpdatedEndDateTimeForUi(timeZone: TimeZone): List<DateTimeInput> {
    return this.map {
        // A zero-length piece such as 10:00 to 10:00 gets a 30-minute end (10:30), since otherwise
        // its durationHour would be 0.
        if (it.startDateTime == it.endDateTime) {
            @OptIn(ExperimentalTime::class)
            it.withEndDateTime(
                ScheduleDateTime(
                    (it.startDateTime.value.toInstant(timeZone) + 30.toDuration(DurationUnit.MINUTES)).toLocalDateTime(timeZone)
                )
            )
        } else {
            it
        }
    }.map { input ->
        if (input.startDateTime.date != input.endDateTime.date) {
            input.withEndDateTime(
                input.endDateTime
                    .withDate(input.startDateTime.date)
                    .withHour(23)
                    .withMinute(59)
            )
        } else {
            input
        }
    }
}

private fun List<DateTimeInput>.toDateTimeInputByDate(): Map<LocalDate, List<List<List<DateTimeInput>>>> {
    val columns = mutableListOf<MutableList<DateTimeInput>>()
    // Sorted by start, and for equal starts by later end first, so the longest of them leads its
    // cluster and lands in the first column.
    this
        .sortedWith(
            compareBy<DateTimeInput> { it.startDateTime.value }
                .thenByDescending { it.endDateTime.value }
        )
        .forEach { input ->
            // 開始日時より後に終わる予定を含むグループに入れる
            val overlappingColumn = columns.firstOrNull { column ->
                column.maxOf { it.endDateTime.value } > input.startDateTime.value
            }
            if (overlappingColumn != null) {
                overlappingColumn.add(input)
            } else {
                columns.add(mutableListOf(input))
            }
        }

    val columnsList = columns.map {
        val overlapColumns = mutableListOf<MutableList<DateTimeInput>>()
        it.forEach { input ->
            val overlapColumn = overlapColumns.firstOrNull { overlapColumn ->
                overlapColumn.none { it.isOverlapping(input) }
            }
            if (overlapColumn != null) {
                overlapColumn.add(input)
            } else {
                overlapColumns.add(mutableListOf(input))
            }
        }
        overlapColumns
    }

    // Keyed by the date of the cluster's first sorted piece, which has the earliest start in that
    // cluster.
    return columnsList.groupBy { it[0][0].startDateTime.date }
}

private fun Map<LocalDate, List<List<List<DateTimeInput>>>>.toUiDateTimeInputs(): Map<LocalDate, List<OverlapUiDateTimeInputs>> {
    return this.mapValues { entry ->
        entry.value.map { columns ->
            val flattened = columns.mapIndexed { index, column ->
                column.map {
                    // e.g. index 2 of 3 columns gives a left of about 0.667.
                    val left = index.toFloat() / columns.size
                    // A piece widens into free columns to its right: with 3 columns, a piece in
                    // column 0 that overlaps nothing in column 1 but something in column 2 gets
                    // width 2/3.
                    val width = calculateSpan(it, index, columns).toFloat() / columns.size
                    // Example: 09:30 gives 9.5, and a clamped 23:59 end gives about 23.98.
                    val start = it.startDateTime.hour + it.startDateTime.minute / 60f
                    val end = it.endDateTime.hour + it.endDateTime.minute / 60f
                    UiDateTimeInput(start, end - start, left, width)
                }
            }
            // All columns of a cluster are flattened into one list; each entry already carries its
            // own offset and width.
            OverlapUiDateTimeInputs(flattened.flatten())
        }
    }
}

private fun calculateSpan(
    input: DateTimeInput,
    columnIndex: Int,
    columns: List<List<DateTimeInput>>,
): Int {
    // Starts at 1 for the piece's own column and stops at the first column holding an overlap, so
    // a free column beyond a blocked one is not counted.
    var span = 1
    for (i in columnIndex + 1..<columns.size) {
        val column = columns[i]
        if (column.any { it.isOverlapping(input) }) {
            break
        }
        span++
    }
    return span
}
