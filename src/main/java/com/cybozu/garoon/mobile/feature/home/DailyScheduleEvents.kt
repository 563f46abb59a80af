/*
 * Draws one day of the home schedule from a DailyEvents value. The header formats the same date
 * twice with patterns from string resources, and dayOfWeekColor colours the weekday by its
 * ScheduleDateType. The main card lists calendar text, then the user's events merged into one list
 * and passed to EventItems with the day's conflict list. Shared events go through the same
 * EventItems in a second card with no conflicts. EventItems picks a row composable for each event
 * subtype and gives each row the same clickable modifier, so every event tap ends in
 * onScheduleEventClick.
 */
package com.cybozu.garoon.mobile.feature.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonHorizontalDivider
import com.cybozu.garoon.mobile.core.designsystem.theme.cornerRadius
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.model.schedule.AllDayEvent
import com.cybozu.garoon.mobile.core.model.schedule.DailyEvents
import com.cybozu.garoon.mobile.core.model.schedule.PeriodicEvent
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleDateType
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEvent
import com.cybozu.garoon.mobile.core.model.schedule.TimeAssignedEvent
import com.cybozu.garoon.mobile.core.ui.bestDateTimeFormat
import com.cybozu.garoon.mobile.strings.R
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone

/**
 * One day of the home schedule: the date with its weekday, a card with the day's calendar entries
 * and the user's own events (or a note that there are none), and, when there are any, a titled
 * card of shared events. A tap on an event row goes to onScheduleEventClick.
 */
@Composable
internal fun DailyScheduleEvents(
    date: LocalDate,
    dailyEvents: DailyEvents,
    timeZone: TimeZone,
    modifier: Modifier = Modifier,
    onScheduleEventClick: (ScheduleEvent) -> Unit = {},
) {
    // The context is read once and passed to both bestDateTimeFormat calls of the header.
    val context = LocalContext.current
    Column(modifier) {
        Row(
            modifier = Modifier.padding(bottom = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = bestDateTimeFormat(date, stringResource(R.string.home_schedule_date_format_pattern), context),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                text = bestDateTimeFormat(date, stringResource(R.string.home_schedule_day_of_week_format_pattern), context),
                color = dayOfWeekColor(dailyEvents.scheduleDateType),
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.labelMedium,
            )
        }
        // The main card is always drawn, even on an empty day, so the no-event message has a card
        // to sit in.
        Column(
            Modifier
                .background(
                    color = MaterialTheme.extendColors.floatingItemBackground,
                    shape = RoundedCornerShape(MaterialTheme.cornerRadius.content),
                )
                .padding(horizontal = 8.dp, vertical = 4.dp),
        ) {
            // Calendar entries are text only; they are not events and take no clicks.
            for (calendarEvent in dailyEvents.calendarEvents) {
                Text(
                    text = calendarEvent.content,
                    modifier = Modifier.padding(bottom = 2.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
            // The spacer and divider separate calendar text from events. They are skipped when
            // there is no calendar text, so the card never opens with a line.
            if (dailyEvents.calendarEvents.isNotEmpty()) {
                Spacer(Modifier.height(6.dp))
                GaroonHorizontalDivider(color = MaterialTheme.extendColors.neutral8)
            }
            // Periodic events first, then all-day, then time-assigned ones.
            val events = dailyEvents.periodicEvent + dailyEvents.allDayEvents + dailyEvents.timeAssignedEvents
            // EventItems draws nothing for an empty list, so on such a day the message below is
            // the only content after any calendar text.
            EventItems(events, dailyEvents.conflictEvents, onScheduleEventClick, date, timeZone)
            // The check uses events only. A day with calendar text but no events shows the
            // calendar lines, the divider, then this message.
            if (events.isEmpty()) {
                Text(
                    text = stringResource(R.string.home_schedule_no_event_label),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp)
                        .wrapContentHeight(),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                    textAlign = TextAlign.Center,
                )
            }
        }
        // All-day shared events are listed before time-assigned ones, matching the order used in
        // the main card.
        val sharedEvents = dailyEvents.sharedAllDayEvents + dailyEvents.sharedTimeAssignedEvents
        // The label and its card appear only together. With no shared events neither is drawn and
        // no space is taken.
        if (sharedEvents.isNotEmpty()) {
            Text(
                text = stringResource(R.string.home_schedule_shared_event_label),
                modifier = Modifier.padding(top = 10.dp, bottom = 2.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium,
            )
            Column(
                Modifier
                    .background(
                        color = MaterialTheme.extendColors.floatingItemBackground,
                        shape = RoundedCornerShape(MaterialTheme.cornerRadius.content),
                    )
                    .padding(horizontal = 8.dp, vertical = 4.dp),
            ) {
                // Shared events are never marked as conflicting.
                EventItems(sharedEvents, emptyList(), onScheduleEventClick, date, timeZone)
            }
        }
    }
}

/**
 * One divided, clickable row per event, drawn by the row composable of its type.
 */
@Composable
private fun EventItems(
    events: List<ScheduleEvent>,
    conflictEvents: List<TimeAssignedEvent>,
    onScheduleEventClick: (ScheduleEvent) -> Unit,
    date: LocalDate,
    timeZone: TimeZone,
) {
    // The index lets the first row skip its divider, so dividers only fall between rows. Three
    // events give two dividers.
    for ((index, event) in events.withIndex()) {
        if (index != 0) {
            GaroonHorizontalDivider(color = MaterialTheme.extendColors.neutral8)
        }
        // clickable comes before padding, so the 4 dp vertical padding lies inside the tap area.
        // The same modifier is handed to every row type.
        val rowModifier = Modifier
            .clickable { onScheduleEventClick(event) }
            .padding(vertical = 4.dp)
        // isConflict relies on List.contains, which uses equals, so a row is marked only when an
        // entry in conflictEvents is equal to its event.
        when (event) {
            is PeriodicEvent -> PeriodicEventItem(event = event, timeZone = timeZone, modifier = rowModifier)
            is AllDayEvent -> AllDayEventItem(event = event, modifier = rowModifier)
            is TimeAssignedEvent -> TimeAssignedEventItem(
                event = event,
                date = date,
                timeZone = timeZone,
                modifier = rowModifier,
                isConflict = conflictEvents.contains(event),
            )
        }
    }
}

/**
 * Weekday text colour: Saturdays blue, Sundays and holidays red, other days the normal colour.
 */
@Composable
private fun dayOfWeekColor(scheduleDateType: ScheduleDateType): Color =
    when (scheduleDateType) {
        // A plain weekday uses onSurface, the same colour as the date text beside it.
        ScheduleDateType.Weekday -> MaterialTheme.colorScheme.onSurface
        ScheduleDateType.Saturday -> MaterialTheme.extendColors.blue1
        // The when is the expression body, so it must cover every ScheduleDateType. Holidays share
        // Sunday's colour.
        ScheduleDateType.Sunday, ScheduleDateType.Holiday -> MaterialTheme.extendColors.red1
    }
