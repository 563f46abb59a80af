/*
 * Holds the state of a schedule confirmation timetable and formats its date headers. Attendees and
 * facilities are merged into one target list, and each target is paired with an index computed
 * relative to the login attendee. Checked selections are also exposed as lists in display order.
 * Paging moves the start date by one day or to the adjacent Sunday, depending on the term.
 * Composable extensions turn a ScheduleDate into a localized day-of-week label and a color chosen
 * by date type.
 */
package com.cybozu.garoon.mobile.feature.schedule.timetable

import android.text.format.DateFormat
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleDate
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleDateType
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventTargetIndex
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleTerm
import com.cybozu.garoon.mobile.core.model.schedule.toScheduleEventTargetIndices
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.strings.R
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toJavaLocalDate

data class ScheduleConfirmUiState(
    val today: LocalDate,
    val scheduleTerm: ScheduleTerm,
    val timetableItems: TimetableItems,
    val state: State?,
    val shouldShowDetermineCompletedMessage: Boolean = false,
    private val loginAttendee: Attendee?,
    val attendees: List<Attendee>,
    val checkedAttendees: Set<Attendee>,
    val facilities: List<Facility>,
    val checkedFacilities: Set<Facility>,
) {
    val startDate = timetableItems.startDate
    /**
     * Attendees come first, then facilities, so the zip below pairs targets with indices by this
     * order.
     */
    private val scheduleEventTargets = attendees + facilities
    private val scheduleEventTargetIndices: List<ScheduleEventTargetIndex> =
        scheduleEventTargets.toScheduleEventTargetIndices(loginAttendee)

    val checkedTargets = checkedAttendees + checkedFacilities
    /**
     * zip stops at the shorter of the two lists, so any target without a matching index is
     * dropped.
     */
    val scheduleEventTargetsWithIndex =
        scheduleEventTargets.zip(scheduleEventTargetIndices)

    /**
     * Filtering the ordered list, not the set, keeps display order and drops checked entries that
     * are no longer listed.
     */
    val checkedAttendeesList =
        attendees.filter { checkedAttendees.contains(it) }

    val checkedFacilitiesList =
        facilities.filter { checkedFacilities.contains(it) }

    fun nextStartDate(): LocalDate {
        return when (scheduleTerm) {
            ScheduleTerm.WEEKLY -> nextSunday()
            ScheduleTerm.DAILY -> nextDay()
        }
    }

    fun prevStartDate(): LocalDate {
        return when (scheduleTerm) {
            ScheduleTerm.WEEKLY -> prevSunday()
            ScheduleTerm.DAILY -> prevDay()
        }
    }

    /**
     * Any seven consecutive days hold exactly one Sunday, so last never throws. For example, a
     * Wednesday start gives the Sunday four days later, and a Sunday start gives the Sunday seven
     * days later.
     */
    private fun nextSunday(): LocalDate {
        val nextSundays = (1..7).map { startDate.plus(it, DateTimeUnit.DAY) }
        return nextSundays.last {
            it.dayOfWeek == DayOfWeek.SUNDAY
        }
    }

    /**
     * Searches days 1 to 7 back, so a Sunday start steps back a full week and never returns
     * startDate itself.
     */
    private fun prevSunday(): LocalDate {
        val prevSundays = (1..7).map { startDate.minus(it, DateTimeUnit.DAY) }
        return prevSundays.first {
            it.dayOfWeek == DayOfWeek.SUNDAY
        }
    }

    private fun nextDay(): LocalDate = startDate.plus(1, DateTimeUnit.DAY)

    /**
     * Adding minus one day is the same as subtracting one.
     */
    private fun prevDay(): LocalDate = startDate.plus(-1, DateTimeUnit.DAY)

    sealed interface State {
        object Loading : State
        data class Error(val error: GaroonUiError) : State
    }

    companion object {
        /**
         * A null state means neither loading nor error. The timetable is built empty from the
         * given dates until data arrives.
         */
        fun createInitialUiState(
            today: LocalDate,
            scheduleTerm: ScheduleTerm,
            scheduleDates: List<ScheduleDate>,
        ): ScheduleConfirmUiState =
            ScheduleConfirmUiState(
                today = today,
                scheduleTerm = scheduleTerm,
                timetableItems = TimetableItems.createEmptyItems(scheduleDates),
                state = null,
                shouldShowDetermineCompletedMessage = false,
                loginAttendee = null,
                attendees = emptyList(),
                checkedAttendees = emptySet(),
                facilities = emptyList(),
                checkedFacilities = emptySet(),
            )
    }
}

@Composable
fun ScheduleDate.dayOfWeekTextForWeekly(): String {
    // The locale comes from a string resource, so labels follow the app's translation rather than
    // the device setting.
    val locale = Locale.forLanguageTag(stringResource(R.string.locale))
    // getBestDateTimePattern turns the skeleton in the resource into a pattern ordered for that
    // locale.
    val format = DateFormat.getBestDateTimePattern(
        locale,
        stringResource(R.string.schedule_confirm_day_of_week_format)
    )
    val formatter = DateTimeFormatter.ofPattern(format, locale)
    return date.toJavaLocalDate().format(formatter)
}

@Composable
fun ScheduleDate.dayOfWeekTextForDaily(): String {
    val locale = Locale.forLanguageTag(stringResource(R.string.locale))
    val format = DateFormat.getBestDateTimePattern(
        locale,
        stringResource(R.string.schedule_confirm_day_of_week_format_for_single_day)
    )
    val formatter = DateTimeFormatter.ofPattern(format, locale)
    return date.toJavaLocalDate().format(formatter)
}

@Composable
fun ScheduleDate.dayOfWeekColor(): Color =
    when (type) {
        ScheduleDateType.Weekday -> MaterialTheme.colorScheme.onBackground
        ScheduleDateType.Saturday -> MaterialTheme.extendColors.blue1
        // Holidays use the same red as Sundays, and the when has to list every date type.
        ScheduleDateType.Sunday,
        ScheduleDateType.Holiday -> MaterialTheme.extendColors.red1
    }
