/*
 * Lays out timed schedule events in a per-day timetable and formats their date-time text. For each
 * date, toTimetableGridEvents sorts the events, splits them into groups whose display ranges run
 * into each other, and packs each group into columns. It then converts every event with a
 * horizontal offset and width derived from its column index and calculateSpan.
 * toTimetableGridEvent builds one UI event, deriving its start and duration in hours in the given
 * time zone. displayDateTime separately builds a start–end label.
 */
package com.cybozu.garoon.mobile.feature.schedule.timetable

import android.content.Context
import com.cybozu.garoon.mobile.core.model.schedule.RegularEvent
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventTarget
import com.cybozu.garoon.mobile.core.model.schedule.TemporaryEvent
import com.cybozu.garoon.mobile.core.model.schedule.TimeAssignedEvent
import com.cybozu.garoon.mobile.core.model.schedule.toScheduleEventTargetIndex
import com.cybozu.garoon.mobile.feature.schedule.HHmm
import com.cybozu.garoon.mobile.feature.schedule.UiScheduleEvent
import com.cybozu.garoon.mobile.feature.schedule.dateText
import com.cybozu.garoon.mobile.strings.R
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Vertical values are hours of the day; xOffset and width are fractions of the day's width, filled
 * by toTimetableGridEvents as column index or span divided by the group's column count.
 */
interface TimetableGridEvent : UiScheduleEvent {
    val startHour: Float
    val durationHour: Float
    val xOffset: Float
    val width: Float
}

internal fun Map<LocalDate, List<TimeAssignedEvent>>.toTimetableGridEvents(
    timeZone: TimeZone,
    selectedTargets: List<ScheduleEventTarget>,
    loginUser: ScheduleEventTarget,
): Map<LocalDate, List<OverlapTimetableGridEvent>> =
    mapValues { (date, events) ->
        // Groups of events whose display ranges chain into each other
        val initialColumns = mutableListOf<MutableList<TimeAssignedEvent>>()

        // On equal starts the longer event comes first, so it claims the earlier group and column.
        // An event joins the first group whose latest display end is after its start; otherwise it
        // opens a new group.
        events.sortedWith(compareBy<TimeAssignedEvent> { it.start }.thenByDescending { it.end })
            .forEach { event ->
                val availableColumn = initialColumns.firstOrNull { column ->
                    column.maxOf { it.displayEnd(timeZone) } > event.start
                }
                if (availableColumn != null) {
                    availableColumn.add(event)
                } else {
                    initialColumns.add(mutableListOf(event))
                }
            }

        // Within each group, place every event into the first column without a display overlap
        val finalColumns = initialColumns.map { events ->
            val columns = mutableListOf<MutableList<TimeAssignedEvent>>()
            // First-fit packing: an event goes into the lowest column with no display overlap, and
            // a new column is added only when every existing column has a clash.
            events.forEach { event ->
                val availableColumn = columns.firstOrNull { column ->
                    column.none { other ->
                        other.isDisplayOverlapping(event, timeZone)
                    }
                }
                if (availableColumn != null) {
                    availableColumn.add(event)
                } else {
                    columns.add(mutableListOf(event))
                }
            }
            columns
        }

        // Shares are of the group's own column count, so an event that overlaps nothing gets full
        // width. Example: three columns, event in column 0, column 1 free of clashes, column 2
        // clashing, gives xOffset 0, span 2 and width 2/3.
        finalColumns.map { columns ->
            columns.flatMapIndexed { columnIndex, columnEvents ->
                columnEvents.map { event ->
                    event.toTimetableGridEvent(
                        timeZone = timeZone,
                        xOffset = columnIndex.toFloat() / columns.size,
                        width = calculateSpan(event, columnIndex, columns, timeZone).toFloat() / columns.size,
                        selectedTargets = selectedTargets,
                        loginUser = loginUser,
                    )
                }
            }
        }.map { OverlapTimetableGridEvent(it) }
    }

// Number of columns the event can stretch over: its own plus the following free ones
private fun calculateSpan(
    event: TimeAssignedEvent,
    columnIndex: Int,
    columns: List<List<TimeAssignedEvent>>,
    timeZone: TimeZone,
): Int {
    // takeWhile stops at the first clashing column, so a free column beyond it is not counted; the
    // result is never below 1.
    val rightColumns = columns.subList(columnIndex + 1, columns.size)
    val accessibleRightColumns = rightColumns.takeWhile { column ->
        column.none { it.isDisplayOverlapping(event, timeZone) }
    }
    return accessibleRightColumns.size + 1
}

fun TimeAssignedEvent.toTimetableGridEvent(
    timeZone: TimeZone,
    xOffset: Float,
    width: Float,
    selectedTargets: List<ScheduleEventTarget>,
    loginUser: ScheduleEventTarget,
): TimetableGridEvent {
    val displayStart = this.start.toLocalDateTime(timeZone)
    val displayEnd = this.displayEnd(timeZone).toLocalDateTime(timeZone)
    // Only the clock time is used, so values count from midnight in the given time zone; e.g. 9:30
    // to 11:15 gives startHour 9.5 and durationHour 1.75.
    val startHour = displayStart.hour + displayStart.minute / 60f
    val durationHour = displayEnd.hour + displayEnd.minute / 60f - startHour
    // With no else branch, this when compiles only because RegularEvent and TemporaryEvent cover
    // every TimeAssignedEvent.
    return when (this) {
        is RegularEvent -> {
            // An event without a menu gets a null label and color 0L. targetIndex places the
            // event's target among the selected targets and the login user.
            UiRegularEvent(
                id = this.id,
                startHour = startHour,
                durationHour = durationHour,
                xOffset = xOffset,
                width = width,
                eventMenu = this.eventMenu?.label,
                eventMenuColor = this.eventMenu?.color ?: 0L,
                subject = this.subject,
                notes = this.notes,
                isPrivate = this.isPrivate,
                isRepeat = this.isRepeat,
                originalStart = this.originalStart,
                originalEnd = this.originalEnd,
                attendees = this.attendees,
                facilities = this.facilities,
                targetIndex = target.toScheduleEventTargetIndex(selectedTargets, loginUser),
            )
        }

        is TemporaryEvent -> {
            UiTemporaryEvent(
                id = this.id,
                startHour = startHour,
                durationHour = durationHour,
                xOffset = xOffset,
                width = width,
                temporaryEventCandidates = temporaryEventCandidates,
                eventMenu = this.eventMenu?.label,
                eventMenuColor = this.eventMenu?.color ?: 0L,
                subject = this.subject,
                notes = this.notes,
                isPrivate = this.isPrivate,
                originalStart = this.originalStart,
                originalEnd = this.originalEnd,
                attendees = this.attendees,
                facilities = this.facilities,
                targetIndex = target.toScheduleEventTargetIndex(selectedTargets, loginUser),
            )
        }
    }
}

internal fun displayDateTime(
    startInstant: Instant,
    endInstant: Instant?,
    context: Context,
    timeZone: TimeZone,
): String {
    val start = startInstant.toLocalDateTime(timeZone)
    val end = endInstant?.toLocalDateTime(timeZone)
    val startDateString = start.date.dateText(context)
    // With no end, only the start date and time are shown. On the same day the end shows just its
    // time. Across days both sides carry their date, joined by the separator format string.
    return if (end == null) {
        "$startDateString ${start.HHmm}"
    } else if (start.date == end.date) {
        context.getString(R.string.schedule_confirm_datetime_separator).format(
            "$startDateString ${start.HHmm}",
            end.HHmm,
        )
    } else {
        val endDateString = end.date.dateText(context)
        context.getString(R.string.schedule_confirm_datetime_separator).format(
            "$startDateString ${start.HHmm}",
            "$endDateString ${end.HHmm}",
        )
    }
}
