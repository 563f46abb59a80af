/*
 * Renders one day's schedule card and its header as Compose UI. The main card lists the day's
 * calendar entries as plain text. Below them come the user's own events in a fixed order, or a
 * placeholder when there are none. A separate titled card below holds shared events and appears
 * only when some exist. EventItems is the single place that turns any event list into divided,
 * clickable rows, choosing a row composable by event type. The header pairs the formatted date and
 * a weekday coloured by ScheduleDateType with an add button, and the previews exercise populated,
 * partly empty and fully empty days in UTC.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.designsystem.theme.cornerRadius
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.model.fake.FakeEventMenuColors
import com.cybozu.garoon.mobile.core.model.fake.createFakeAllDayEvent
import com.cybozu.garoon.mobile.core.model.fake.createFakeCalendarEvent
import com.cybozu.garoon.mobile.core.model.fake.createFakeEventMenu
import com.cybozu.garoon.mobile.core.model.fake.createFakeFacility
import com.cybozu.garoon.mobile.core.model.fake.createFakePeriodicEvent
import com.cybozu.garoon.mobile.core.model.fake.createFakeRegularEvent
import com.cybozu.garoon.mobile.core.model.fake.createFakeTemporaryEvent
import com.cybozu.garoon.mobile.core.model.schedule.AllDayEvent
import com.cybozu.garoon.mobile.core.model.schedule.DailyEvents
import com.cybozu.garoon.mobile.core.model.schedule.PeriodicEvent
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleDateType
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEvent
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMenu
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMenuColor
import com.cybozu.garoon.mobile.core.model.schedule.TimeAssignedEvent
import com.cybozu.garoon.mobile.core.model.schedule.toLocalDate
import com.cybozu.garoon.mobile.core.ui.bestDateTimeFormat
import com.cybozu.garoon.mobile.strings.R

import kotlin.time.Instant

import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone

/**
 * Draws the events of one day from a DailyEvents value. The date and timeZone are handed down
 * unchanged to the row composables. The date is used as the target date for time-assigned rows.
 * Taps on any own or shared event row go to onScheduleEventClick, which defaults to a no-op. The
 * outer Column stacks the main card and the optional shared section with no spacing of its own.
 */
@Composable
fun DailyScheduleEvents(
    date: LocalDate,
    dailyEvents: DailyEvents,
    timeZone: TimeZone,
    modifier: Modifier = Modifier,
    onScheduleEventClick: (ScheduleEvent) -> Unit = {},
) {
    Column(modifier) {
        // The main card's rounded background is drawn before the padding, so the 8dp by 4dp inset
        // falls inside the coloured shape rather than around it.
        Column(
            Modifier
                .background(
                    color = MaterialTheme.extendColors.floatingItemBackground,
                    shape = RoundedCornerShape(MaterialTheme.cornerRadius.content),
                )
                .padding(horizontal = 8.dp, vertical = 4.dp),
        ) {
            // Calendar entries are shown only as text, with no click handling, so they never reach
            // onScheduleEventClick.
            for (calendarEvent in dailyEvents.calendarEvents) {
                Text(
                    text = calendarEvent.content,
                    modifier = Modifier.padding(bottom = 2.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
            // The spacer and divider are added only when calendar entries exist, so a day without
            // them starts directly with its events and has no stray line at the top.
            if (dailyEvents.calendarEvents.isNotEmpty()) {
                Spacer(Modifier.height(6.dp))
                HorizontalDivider(color = MaterialTheme.extendColors.neutral8)
            }
            dailyEvents.let {
                // Concatenation order fixes the display order: periodic events first, then all-day
                // events, then time-assigned ones. For example, 2 periodic, 1 all-day and 8
                // time-assigned events give 11 rows, separated by 10 dividers.
                val events = it.periodicEvent + it.allDayEvents + it.timeAssignedEvents
                // Only this call gets the real conflict list, so conflict marking can appear only
                // on the user's own time-assigned rows.
                EventItems(events, it.conflictEvents, onScheduleEventClick, date, timeZone)
                // The placeholder depends only on the three own-event lists. A day with calendar
                // entries but no events therefore shows the entries, a divider and then this text.
                // The fixed 52dp height combined with wrapContentHeight centres the single line
                // vertically inside that band.
                if (events.isEmpty()) {
                    Text(
                        text = stringResource(R.string.native_schedule_no_event_label),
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
        }
        // Shared all-day events come before shared time-assigned ones. When both lists are empty
        // the whole section is skipped, including its title, so nothing is drawn below the main
        // card.
        dailyEvents.sharedAllDayEvents.plus(dailyEvents.sharedTimeAssignedEvents).let {
            if (it.isNotEmpty()) {
                SharedEvents(it, onScheduleEventClick, date, timeZone)
            }
        }
    }
}

/**
 * Emits a title line followed by a card styled like the main one. Both go into the caller's
 * Column, so they stack under the main card. An empty conflict list is passed, so shared
 * time-assigned rows always render with hasConflict false.
 */
@Composable
private fun SharedEvents(
    events: List<ScheduleEvent>,
    onScheduleEventClick: (ScheduleEvent) -> Unit,
    date: LocalDate,
    timeZone: TimeZone,
) {
    Text(
        text = stringResource(R.string.native_schedule_shared_event_label),
        modifier = Modifier.padding(
            top = 10.dp,
            bottom = 2.dp,
        ),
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
        EventItems(events, emptyList(), onScheduleEventClick, date, timeZone)
    }
}

/**
 * Turns a mixed event list into rows, dispatching on the runtime type to the periodic, all-day or
 * time-assigned row composable. Every row wraps its own click handler around the same event
 * instance, so the callback receives exactly the object that was drawn. For an empty list it emits
 * nothing, and callers decide whether to show a placeholder.
 */
@Composable
private fun EventItems(
    events: List<ScheduleEvent>,
    conflictEvents: List<TimeAssignedEvent>,
    onScheduleEventClick: (ScheduleEvent) -> Unit,
    date: LocalDate,
    timeZone: TimeZone,
) {
    // A divider is emitted before every row except the first, so n rows get n minus 1 separators
    // and a single row gets none.
    for ((index, event) in events.withIndex()) {
        if (index != 0) {
            HorizontalDivider(color = MaterialTheme.extendColors.neutral8)
        }
        when (event) {
            is PeriodicEvent -> {
                // Because clickable comes before padding in the modifier chain, the tap target
                // includes the 4dp vertical padding. The same holds for the other two row types.
                PeriodicEventItem(
                    event = event,
                    timeZone = timeZone,
                    modifier = Modifier
                        .clickable { onScheduleEventClick(event) }
                        .padding(vertical = 4.dp),
                )
            }
            is AllDayEvent -> {
                AllDayEventItem(
                    event = event,
                    modifier = Modifier
                        .clickable { onScheduleEventClick(event) }
                        .padding(vertical = 4.dp),
                )
            }
            is TimeAssignedEvent -> {
                // Conflict is decided by membership in conflictEvents, which relies on the
                // equality of TimeAssignedEvent. Only time-assigned rows receive a conflict flag.
                TimeAssignedEventItem(
                    event = event,
                    date = date,
                    timeZone = timeZone,
                    modifier = Modifier
                        .clickable { onScheduleEventClick(event) }
                        .padding(vertical = 4.dp),
                    isConflict = conflictEvents.contains(event),
                )
            }
        }
    }
}

/**
 * Shows the day's date, its weekday and an add button on one row. Tapping the button calls
 * onAddClick with this header's date, so the caller knows which day to create an appointment on.
 */
@Composable
fun DailyScheduleEventsHeader(
    date: LocalDate,
    scheduleDateType: ScheduleDateType,
    onAddClick: (date: LocalDate) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The Android context is read once here and passed to bestDateTimeFormat for both date texts.
    val context = LocalContext.current
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The month-day pattern comes from string resources, so each locale supplies its own
        // pattern and bestDateTimeFormat produces the final text.
        Text(
            text = bestDateTimeFormat(date, stringResource(R.string.native_schedule_month_day_format), context),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.titleMedium,
        )
        // The weekday text uses the colour mapped from scheduleDateType, while the date beside it
        // always uses onSurface.
        Text(
            text = bestDateTimeFormat(date, stringResource(R.string.native_schedule_day_of_week_format), context),
            color = scheduleDateType.dayOfWeekColor(),
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.labelMedium,
        )
        // The weighted spacer takes all leftover width, which pushes the add icon to the row's
        // end.
        Spacer(Modifier.weight(1f))
        // The 32dp size is set before clickable and the 4dp padding after it. The whole 32dp
        // square responds to taps while the drawable is painted in the inner 24dp.
        Icon(
            painter = painterResource(com.cybozu.garoon.mobile.feature.schedule_native.R.drawable.add_24px),
            contentDescription = stringResource(R.string.schedule_native_add_appointment_icon_content_description),
            modifier = Modifier
                .size(32.dp)
                .clickable { onAddClick(date) }
                .padding(4.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/**
 * Maps a date type to the weekday text colour. Weekdays use the normal onSurface colour, Saturdays
 * use blue1, and Sundays and holidays share red1. As an expression, the when must cover every
 * ScheduleDateType value.
 */
@Composable
fun ScheduleDateType.dayOfWeekColor() =
    when (this) {
        ScheduleDateType.Weekday -> MaterialTheme.colorScheme.onSurface
        ScheduleDateType.Saturday -> MaterialTheme.extendColors.blue1
        ScheduleDateType.Sunday, ScheduleDateType.Holiday -> MaterialTheme.extendColors.red1
    }

/**
 * Preview with every category populated. It shows two calendar entries with a divider, periodic,
 * all-day and time-assigned rows, and a shared section. It also includes rows with long repeated
 * labels and subjects, an empty subject, a label without a colour, and start-only and all-day
 * variants.
 */
@Preview
@Composable
fun DailyScheduleEventsPreview() {
    // Fixing the zone to UTC keeps the preview's date independent of the machine's zone. 10:00 UTC
    // then always falls on the same calendar day.
    val timeZone = TimeZone.UTC
    val date = Instant.parse("2021-10-01T10:00:00Z").toLocalDate(timeZone)
    GaroonMobileTheme {
        Surface(color = MaterialTheme.extendColors.floatingBackground) {
            DailyScheduleEvents(
                date = date,
                dailyEvents = DailyEvents(
                    date = date,
                    timeAssignedEvents = listOf(
                        createFakeRegularEvent(
                            eventMenu = ScheduleEventMenu(
                                label = "Label",
                                eventMenuColor = ScheduleEventMenuColor(
                                    colorNumber = 1,
                                    color = 68718428160L,
                                ),
                            ),
                            facilities = List(7) {
                                // Seven facilities are attached to one event so that its row has
                                // to lay out a long facility list.
                                createFakeFacility()
                            },
                        ),
                        createFakeRegularEvent(),
                        createFakeTemporaryEvent(),
                        createFakeRegularEvent(
                            eventMenu = createFakeEventMenu(label = "長いラベル".repeat(10), eventMenuColor = FakeEventMenuColors.red),
                            originalEnd = null,
                        ),
                        createFakeRegularEvent(
                            eventMenu = createFakeEventMenu(label = "ラベル", eventMenuColor = FakeEventMenuColors.red),
                            subject = "長いSubject".repeat(10),
                            originalEnd = null,
                        ),
                        createFakeRegularEvent(
                            eventMenu = createFakeEventMenu(label = "ラベル色なし", eventMenuColor = null),
                            subject = "subject",
                        ),
                        createFakeRegularEvent(subject = ""),
                        createFakeRegularEvent(
                            eventMenu = createFakeEventMenu(label = "ラベルだけ", eventMenuColor = FakeEventMenuColors.red),
                            subject = "",
                        ),
                    ),
                    allDayEvents = listOf(
                        createFakeAllDayEvent(),
                    ),
                    periodicEvent = listOf(
                        createFakePeriodicEvent(),
                        createFakePeriodicEvent(
                            eventMenu = createFakeEventMenu(eventMenuColor = FakeEventMenuColors.blue),
                        ),
                    ),
                    sharedTimeAssignedEvents = listOf(
                        createFakeRegularEvent(),
                        createFakeTemporaryEvent(),
                    ),
                    sharedAllDayEvents = listOf(
                        createFakeAllDayEvent(),
                    ),
                    calendarEvents = listOf(
                        createFakeCalendarEvent(content = "祝日"),
                        createFakeCalendarEvent(content = "長いカレンダーイベント".repeat(10)),
                    ),
                    isAppliedWorkday = false,
                ),
                timeZone = timeZone,
            )
        }
    }
}

/**
 * Preview without calendar entries. The card therefore begins directly with the time-assigned
 * rows, with no leading divider, and the shared section still shows.
 */
@Preview
@Composable
fun DailyScheduleEventsWithEmptyCalendarEventPreview() {
    val timeZone = TimeZone.UTC
    val date = Instant.parse("2021-10-01T10:00:00Z").toLocalDate(timeZone)
    GaroonMobileTheme {
        DailyScheduleEvents(
            date = date,
            dailyEvents = DailyEvents(
                date = date,
                calendarEvents = emptyList(),
                timeAssignedEvents = listOf(
                    createFakeRegularEvent(
                        eventMenu = createFakeEventMenu(label = "Label", eventMenuColor = FakeEventMenuColors.red),
                        facilities = List(7) {
                            createFakeFacility()
                        },
                    ),
                    createFakeRegularEvent(),
                    createFakeTemporaryEvent(),
                    createFakeRegularEvent(
                        eventMenu = createFakeEventMenu(label = "長いラベル".repeat(10), eventMenuColor = FakeEventMenuColors.red),
                        originalEnd = null,
                    ),
                ),
                allDayEvents = emptyList(),
                periodicEvent = emptyList(),
                sharedTimeAssignedEvents = listOf(
                    createFakeRegularEvent(),
                    createFakeTemporaryEvent(),
                ),
                sharedAllDayEvents = listOf(
                    createFakeAllDayEvent(),
                ),
                isAppliedWorkday = false,
            ),
            timeZone = timeZone,
        )
    }
}

/**
 * Preview where every list is empty. Only the main card with the no-event placeholder appears, and
 * the shared section with its title is omitted.
 */
@Preview
@Composable
fun DailyScheduleEventsEmptyTimeAssignedEventsPreview() {
    val timeZone = TimeZone.UTC
    val date = Instant.parse("2021-10-01T10:00:00Z").toLocalDate(timeZone)
    GaroonMobileTheme {
        DailyScheduleEvents(
            date = date,
            dailyEvents = DailyEvents(
                date = date,
                calendarEvents = emptyList(),
                timeAssignedEvents = emptyList(),
                allDayEvents = emptyList(),
                periodicEvent = emptyList(),
                sharedTimeAssignedEvents = emptyList(),
                sharedAllDayEvents = emptyList(),
                isAppliedWorkday = false,
            ),
            timeZone = timeZone,
        )
    }
}

/**
 * Preview with one calendar entry, no own events and some shared ones. It shows the calendar line,
 * a divider and the placeholder in the main card, followed by the shared section.
 */
@Preview(name = "Empty time-assigned with calendar events")
@Composable
fun EmptyTimeAssignedWithCalendarPreview() {
    val timeZone = TimeZone.UTC
    val date = Instant.parse("2021-10-01T10:00:00Z").toLocalDate(timeZone)
    GaroonMobileTheme {
        DailyScheduleEvents(
            date = date,
            dailyEvents = DailyEvents(
                date = date,
                timeAssignedEvents = emptyList(),
                calendarEvents = listOf(
                    createFakeCalendarEvent(),
                ),
                allDayEvents = emptyList(),
                periodicEvent = listOf(),
                sharedTimeAssignedEvents = listOf(
                    createFakeRegularEvent(),
                    createFakeTemporaryEvent(),
                ),
                sharedAllDayEvents = listOf(
                    createFakeAllDayEvent(),
                ),
                isAppliedWorkday = false,
            ),
            timeZone = timeZone,
        )
    }
}

@Preview(name = "DailyScheduleEventsHeaderPreview")
@Composable
fun DailyScheduleEventsHeaderPreview() {
    GaroonMobileTheme {
    }
}
