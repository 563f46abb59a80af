/*
 * Renders a Glance app widget that lists schedule events grouped by date for a week.
 * WeeklySchedule derives today's date from the update time, then shows either an empty-state image
 * and message or a lazy list. In that list, dailySchedule adds a date header, an optional row of
 * periodic and all-day counts, and one TimeAssignedEventCard per event for each kept day. Each
 * card combines EventTime (through formattedEventTime), EventVerticalBar, a subject line and
 * status icons. Taps go through actionStartGaroonMobile with paths that carry the row's date or
 * event id, and the private previews feed fixed data through the same entry point in UTC.
 */
package com.cybozu.garoon.mobile.feature.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.IconCompat
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.clickable
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.lazy.LazyListScope
import androidx.glance.appwidget.lazy.items
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.FontFamily
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import com.cybozu.garoon.mobile.core.designsystem.theme.FixedColorProvider
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileWidgetTheme
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.designsystem_widget.Typography
import com.cybozu.garoon.mobile.core.designsystem_widget.actionStartGaroonMobile
import com.cybozu.garoon.mobile.core.model.schedule.toLocalDate
import com.cybozu.garoon.mobile.core.model.today_schedule_widget.WidgetDailySchedule
import com.cybozu.garoon.mobile.core.model.today_schedule_widget.WidgetScheduleEvent
import com.cybozu.garoon.mobile.core.model.today_schedule_widget.WidgetWeeklySchedule
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.number
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Instant

/**
 * Entry point for the widget content; the whole scaffold is clickable with the "index" target, and
 * inner rows add their own click targets for specific days and events.
 */
@Composable
fun WeeklySchedule(
    widgetWeeklySchedule: WidgetWeeklySchedule,
    timeZone: TimeZone,
) {
    val context = LocalContext.current
    GaroonMobileWidgetTheme {
        // Today is taken from updateTime in the given zone rather than from the current clock, so
        // the row kept by the filter below follows the last data refresh, not the moment of
        // drawing.
        val today = widgetWeeklySchedule.updateTime.toLocalDate(timeZone)
        GaroonWeeklyWidgetScaffold(
            updateTime = widgetWeeklySchedule.updateTime,
            timeZone = timeZone,
            modifier = GlanceModifier.clickable(actionStartGaroonMobile(context, "index")),
        ) {
            // When the weekly schedule reports empty, only this centred message is drawn, so no
            // date header appears, not even today's.
            if (widgetWeeklySchedule.isEmpty()) {
                Column {
                    Column(
                        modifier = GlanceModifier.fillMaxSize(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            provider = ImageProvider(R.drawable.event_available_40px),
                            contentDescription = null,
                        )
                        Text(
                            text = context.getString(com.cybozu.garoon.mobile.strings.R.string.today_schedule_widget_empty_weekly_event_label),
                            style = Typography.bodyMedium.copy(
                                color = GlanceTheme.colors.onSurfaceVariant,
                                textAlign = TextAlign.Center
                            ),
                            modifier = GlanceModifier.padding(top = 16.dp)
                        )
                    }
                }
            } else {
                LazyColumn(
                    modifier = GlanceModifier.fillMaxSize()
                ) {
                    // The empty item adds a blank first row before the first date header; days
                    // then appear in the iteration order of dailySchedules, and today stays in the
                    // list even with no events.
                    item {}
                    // Days without events are skipped, except for today.
                    widgetWeeklySchedule.dailySchedules
                        .filter { today.equals(it.key) || !it.value.isEmpty() }
                        .forEach { (date, dailySchedule) ->
                            dailySchedule(
                                date = date,
                                widgetDailySchedule = dailySchedule,
                                timeZone = timeZone
                            )
                        }
                }
            }
        }
    }
}

/**
 * Draws the periodic and all-day counts side by side through formatted string resources; each part
 * is left out when its count is not positive, and dailySchedule only calls this when at least one
 * count is positive.
 */
@Composable
private fun AllDayPeriodicEventLabel(
    periodicEventCount: Int,
    allDayEventCount: Int,
    modifier: GlanceModifier = GlanceModifier
) {
    val context = LocalContext.current
    Row(modifier) {
        if (periodicEventCount > 0) {
            val text = context.getString(
                com.cybozu.garoon.mobile.strings.R.string.today_schedule_widget_periodic_event_label,
                periodicEventCount
            )
            // The end padding separates this label from the all-day label that may follow in the
            // same row.
            Text(
                text = text,
                style = Typography.labelMedium.copy(
                    color = GlanceTheme.colors.primary
                ),
                modifier = GlanceModifier.padding(end = 12.dp)
            )
        }
        if (allDayEventCount > 0) {
            val text = context.getString(
                com.cybozu.garoon.mobile.strings.R.string.today_schedule_widget_all_day_event_label,
                allDayEventCount
            )
            Text(
                text = text, style = Typography.labelMedium.copy(
                    color = GlanceTheme.colors.primary
                )
            )
        }
    }
}

/**
 * Lays out one event row: time column, coloured bar, a weighted text column with subject and
 * facilities, then trailing private and repeat icons.
 */
@Composable
private fun TimeAssignedEventCard(
    event: WidgetScheduleEvent,
    isConflict: Boolean,
    date: LocalDate,
    timeZone: TimeZone,
    modifier: GlanceModifier = GlanceModifier,
) {
    val context = LocalContext.current
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        EventTime(event = event, date = date, timeZone = timeZone)
        val eventMenuLabel = event.eventMenuLabel
        val rawEventMenuColor = event.eventMenuColor
        // A menu colour of 0 is treated as having no colour.
        val eventMenuColor = rawEventMenuColor?.let { if (it == 0L) null else Color(it) }
        // The label chip below needs a colour, so without one the label goes into the text: label
        // "A", subject "B" gives "A:B", and a blank subject with that label gives "A:". With no
        // label and a blank subject the placeholder string is used; a label with a colour and a
        // blank subject leaves an empty subject beside the chip.
        val subject = when {
            eventMenuColor == null && eventMenuLabel != null -> "$eventMenuLabel:${event.subject}"
            eventMenuLabel == null && event.subject.isBlank() -> context.getString(
                com.cybozu.garoon.mobile.strings.R.string.today_schedule_widget_schedule_no_subject_no_event_menu_label
            )
            else -> event.subject
        }
        // Temporary events are marked only by the subject colour, green3 instead of onSurface.
        val subjectColor = if (event.isTemporary) {
            GlanceTheme.extendColors.green3
        } else {
            GlanceTheme.colors.onSurface
        }
        // The bar gets the same nullable colour, so a menu colour of 0 or none falls back to the
        // bar's neutral colour.
        EventVerticalBar(color = eventMenuColor, modifier = GlanceModifier.padding(horizontal = 6.dp))
        // defaultWeight makes this column take the width left after the time, bar and trailing
        // icons, and the single-line texts inside are cut to fit it.
        Column(
            modifier = GlanceModifier.defaultWeight()
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (isConflict) {
                    // IconCompat takes an ARGB int tint, so the theme colour provider is first
                    // resolved against the context and converted with toArgb.
                    Image(
                        provider = ImageProvider(
                            IconCompat.createWithResource(
                                context,
                                com.cybozu.garoon.mobile.core.designsystem.R.drawable.warning_fill_20px
                            ).setTint(GlanceTheme.extendColors.yellow3.getColor(context).toArgb())
                                .toIcon(context)
                        ),
                        contentDescription = context.getString(com.cybozu.garoon.mobile.strings.R.string.common_event_conflicting_icon_content_description),
                        modifier = GlanceModifier.padding(end = 4.dp)
                    )
                }
                when {
                    // The unanswered-attendance icon is drawn only when needsAttendanceResponse is
                    // true, after the conflict icon if both apply.
                    event.needsAttendanceResponse -> {
                        Image(
                            provider = ImageProvider(
                                IconCompat.createWithResource(
                                    context,
                                    com.cybozu.garoon.mobile.core.designsystem.R.drawable.help_center_fill_20px
                                ).setTint(GlanceTheme.extendColors.green3.getColor(context).toArgb())
                                    .toIcon(context)
                            ),
                            contentDescription = context.getString(com.cybozu.garoon.mobile.strings.R.string.schedule_event_attendance_unanswered_icon_content_description),
                            modifier = GlanceModifier.padding(end = 4.dp)
                        )
                    }
                }
                // The chip appears only when both label and colour exist, with white text on the
                // menu colour; the spacer keeps it apart from the subject.
                if (eventMenuColor != null && eventMenuLabel != null) {
                    Text(
                        text = eventMenuLabel,
                        modifier = GlanceModifier
                            .padding(horizontal = 2.dp)
                            .background(eventMenuColor)
                            .cornerRadius(2.dp),
                        style = Typography.labelSmall.copy(
                            color = FixedColorProvider.White
                        ),
                        maxLines = 1,
                    )
                    Spacer(GlanceModifier.width(4.dp))
                }
                Text(
                    text = subject,
                    style = TextStyle(color = subjectColor),
                    maxLines = 1,
                )
            }
            // Facility names are joined with the standard ", " separator of joinToString and kept
            // to one line.
            if (event.facilities.isNotEmpty()) {
                Text(
                    text = event.facilities.joinToString { it },
                    style = Typography.labelMedium.copy(color = GlanceTheme.colors.onSurfaceVariant),
                    maxLines = 1,
                )
            }
        }
        // Private and repeat icons follow the text column in that order and are tinted neutral3.
        if (event.isPrivate) {
            Image(
                provider = ImageProvider(
                    IconCompat.createWithResource(
                        context,
                        com.cybozu.garoon.mobile.core.designsystem.R.drawable.lock_fill_20px
                    ).setTint(GlanceTheme.extendColors.neutral3.getColor(context).toArgb()).toIcon(context)
                ), contentDescription = context.getString(com.cybozu.garoon.mobile.strings.R.string.common_event_private_icon_content_description)
            )
        }
        if (event.isRepeat) {
            Image(
                provider = ImageProvider(
                    IconCompat.createWithResource(
                        context,
                        com.cybozu.garoon.mobile.core.designsystem.R.drawable.repeat_20px
                    ).setTint(GlanceTheme.extendColors.neutral3.getColor(context).toArgb()).toIcon(context)
                ), contentDescription = context.getString(com.cybozu.garoon.mobile.strings.R.string.common_event_repeat_icon_content_description)
            )
        }
    }
}

/**
 * Both instants are converted in the given zone and formatted against the row's date, so an event
 * that began on an earlier day shows that day's month and day instead of a clock time.
 */
@Composable
private fun EventTime(
    event: WidgetScheduleEvent,
    date: LocalDate,
    timeZone: TimeZone,
    modifier: GlanceModifier = GlanceModifier
) {
    val start = event.originalStart.toLocalDateTime(timeZone)
    // originalEnd may be null; formattedEventTime then prints "--" in the second line.
    val end = event.originalEnd?.toLocalDateTime(timeZone)
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // Monospace keeps the start and end strings the same width so the bars of stacked rows
        // line up.
        Text(
            text = formattedEventTime(eventTime = start, today = date),
            style = Typography.labelMedium.copy(
                color = GlanceTheme.colors.onSurfaceVariant,
                fontFamily = FontFamily.Monospace
            )
        )
        Text(
            text = formattedEventTime(eventTime = end, today = date),
            style = Typography.labelMedium.copy(
                color = GlanceTheme.colors.onSurfaceVariant,
                fontFamily = FontFamily.Monospace
            )
        )
    }
}

// Shows "MM/dd" for other days and "HH:mm" for the given day.
private fun formattedEventTime(eventTime: LocalDateTime?, today: LocalDate): String =
    when {
        // A missing end time prints as "--".
        eventTime == null -> "--"
        // Month and day are each zero-padded to two digits and joined with a slash.
        eventTime.date != today -> {
            eventTime.month.number.toString().padStart(2, '0') + "/" +
                eventTime.day.toString().padStart(2, '0')
        }
        else -> {
            // Hour 9 and minute 5 give "09:05"; hours come from the 24-hour field, so 21 stays
            // "21".
            eventTime.hour.toString().padStart(2, '0') + ":" +
                eventTime.minute.toString().padStart(2, '0')
        }
    }

/**
 * Draws a fixed 2 dp by 38 dp strip; the outer box carries the caller's modifier so padding sits
 * outside the coloured area.
 */
@Composable
private fun EventVerticalBar(
    color: Color?,
    modifier: GlanceModifier = GlanceModifier
) {
    val context = LocalContext.current
    Box(modifier = modifier) {
        Box(
            modifier = GlanceModifier
                .size(width = 2.dp, height = 38.dp)
                .background(
                    if (color != null) {
                        color
                    } else {
                        // A null colour falls back to neutral2, resolved to a concrete Color
                        // through the context.
                        GlanceTheme.extendColors.neutral2.getColor(context)
                    }
                )
        ) {}
    }
}

/**
 * Adds one day's rows to the list: a header, an optional counts row, then either one card per
 * event or a single placeholder text. It is not composable itself, so each item reads LocalContext
 * inside its own content.
 */
private fun LazyListScope.dailySchedule(
    date: LocalDate,
    widgetDailySchedule: WidgetDailySchedule,
    timeZone: TimeZone
) {
    // The header and the counts row open the same weekly path; $date uses LocalDate's ISO text
    // form in the query.
    item {
        val context = LocalContext.current
        DailyScheduleDateHeader(
            date = date,
            modifier = GlanceModifier
                .clickable(actionStartGaroonMobile(context, "/g/schedule/mobile/personal_week.csp?bdate=$date", "index"))
                .padding(top = 4.dp)
        )
    }
    // Skipped when both counts are zero, so such a day goes straight from its header to events or
    // the placeholder.
    if (widgetDailySchedule.periodicEventCount > 0 || widgetDailySchedule.allDayEventCount > 0) {
        item {
            val context = LocalContext.current
            AllDayPeriodicEventLabel(
                periodicEventCount = widgetDailySchedule.periodicEventCount,
                allDayEventCount = widgetDailySchedule.allDayEventCount,
                modifier = GlanceModifier
                    .padding(top = 4.dp)
                    .clickable(actionStartGaroonMobile(context, "/g/schedule/mobile/personal_week.csp?bdate=$date", "index"))
            )
        }
    }
    if (widgetDailySchedule.events.isNotEmpty()) {
        // Conflict is decided per event by equality against conflictEvents, and each card opens a
        // detail path that carries the event id together with the row's date.
        items(widgetDailySchedule.events) { event ->
            val context = LocalContext.current
            TimeAssignedEventCard(
                event = event,
                isConflict = widgetDailySchedule.conflictEvents.contains(event),
                date = date,
                timeZone = timeZone,
                modifier = GlanceModifier
                    .padding(vertical = 4.dp)
                    .fillMaxWidth()
                    .clickable(
                        actionStartGaroonMobile(
                            context,
                            "/g/schedule/mobile/view.csp?event=${event.id}&bdate=$date",
                            "schedule_detail"
                        )
                    )
            )
        }
        // A blank item closes the day after its last card.
        item {}
    } else {
        // Without timed events one label is shown: the general empty label when the daily schedule
        // reports empty, otherwise a separate label for days that do have other content.
        item {
            val context = LocalContext.current
            val label =
                if (widgetDailySchedule.isEmpty()) {
                    context.getString(com.cybozu.garoon.mobile.strings.R.string.today_schedule_widget_empty_event_label)
                } else {
                    context.getString(com.cybozu.garoon.mobile.strings.R.string.today_schedule_widget_empty_regular_event_label)
                }
            Text(
                text = label,
                modifier = GlanceModifier.padding(vertical = 4.dp),
                style = Typography.bodySmall.copy(color = GlanceTheme.colors.onSurfaceVariant)
            )
        }
    }
}

/**
 * Builds a WidgetScheduleEvent for previews; the defaults give an event with an end one hour after
 * its start, and callers override only the fields under test.
 */
private fun createFakeTodayScheduleEvent(
    id: Int = 0,
    subject: String = "subject",
    originalStart: Instant = Instant.parse("2021-09-01T10:00:00Z"),
    originalEnd: Instant? = Instant.parse("2021-09-01T11:00:00Z"),
    eventMenuLabel: String? = null,
    eventMenuColor: Long? = null,
    facilities: List<String> = emptyList(),
    isTemporary: Boolean = false,
    isPrivate: Boolean = false,
    isRepeat: Boolean = false,
    needsAttendanceResponse: Boolean = false
) = WidgetScheduleEvent(
    id = id,
    subject = subject,
    originalStart = originalStart,
    originalEnd = originalEnd,
    eventMenuLabel = eventMenuLabel,
    eventMenuColor = eventMenuColor,
    facilities = facilities,
    isTemporary = isTemporary,
    isPrivate = isPrivate,
    isRepeat = isRepeat,
    needsAttendanceResponse = needsAttendanceResponse
)

/**
 * Preview of one day holding many event variants: long subjects and facilities for truncation, a
 * menu colour of 0, blank subjects with and without a label, a null end and an unanswered
 * attendance.
 */
@Composable
private fun WeeklySchedulePreview() {
    // The default start and end fall on a different day from the shown date, so most rows print
    // month and day rather than clock times.
    val events = listOf(
        createFakeTodayScheduleEvent(
            id = 1,
            subject = "予定1",
            originalStart = Instant.parse("2021-09-01T10:00:00Z"),
            isPrivate = true,
            isRepeat = true
        ),
        createFakeTodayScheduleEvent(
            id = 2,
            subject = "予定2",
            originalEnd = Instant.parse("2021-10-02T11:00:00Z"),
            eventMenuLabel = "予定メニュー",
            eventMenuColor = 0xFFFF0000,
            isRepeat = true
        ),
        createFakeTodayScheduleEvent(
            id = 3,
            subject = "予定3".repeat(100),
            eventMenuLabel = "予定メニュー",
            eventMenuColor = 0xFFFF0000,
            isPrivate = true
        ),
        createFakeTodayScheduleEvent(
            id = 4,
            subject = "予定".repeat(100),
            eventMenuLabel = "予定メニュー",
            eventMenuColor = 0xFFFF0000
        ),
        createFakeTodayScheduleEvent(
            id = 5,
            subject = "予定5",
            facilities = listOf("施設1", "施設2")
        ),
        createFakeTodayScheduleEvent(
            id = 6,
            subject = "予定6",
            facilities = listOf("施設1".repeat(100), "施設2")
        ),
        createFakeTodayScheduleEvent(
            id = 7,
            subject = "仮予定1",
            originalEnd = null,
            isTemporary = true
        ),
        createFakeTodayScheduleEvent(
            id = 71,
            subject = "要件検討",
            eventMenuLabel = "打合",
            eventMenuColor = 0xFF3498DB,
            needsAttendanceResponse = true
        ),
        createFakeTodayScheduleEvent(
            id = 8,
            subject = "予定メニューが透明な予定",
            eventMenuLabel = "透明",
            eventMenuColor = 0
        ),
        createFakeTodayScheduleEvent(
            id = 9,
            subject = "",
        ),
        createFakeTodayScheduleEvent(
            id = 10,
            subject = "",
            eventMenuLabel = "予定メニューだけ",
            eventMenuColor = 0xffff0000,
        ),
    )
    // An empty conflict list means no warning icon appears in this preview.
    val conflictEvents = emptyList<WidgetScheduleEvent>()
    // The map key and updateTime give the same date in UTC, so the one day is also today and
    // passes the filter.
    WeeklySchedule(
        widgetWeeklySchedule = WidgetWeeklySchedule(
            dailySchedules = mapOf(
                LocalDate.parse("2021-10-01") to WidgetDailySchedule(
                    events = events,
                    periodicEventCount = 3,
                    allDayEventCount = 4,
                    conflictEvents = conflictEvents,
                )
            ),
            updateTime = Instant.parse("2021-10-01T10:00:00Z")
        ),
        timeZone = TimeZone.UTC,
    )
}

/**
 * Preview with both counts at zero, so dailySchedule adds no counts row between the header and the
 * single card.
 */
@Composable
private fun WeeklyScheduleNoPeriodicAndAllDayEventsPreview() {
    // One private, repeating event is enough to show the header followed directly by a card.
    val events = listOf(
        createFakeTodayScheduleEvent(
            id = 1,
            subject = "予定1",
            originalStart = Instant.parse("2021-09-01T10:00:00Z"),
            isPrivate = true,
            isRepeat = true
        )
    )
    val conflictEvents = emptyList<WidgetScheduleEvent>()
    WeeklySchedule(
        widgetWeeklySchedule = WidgetWeeklySchedule(
            dailySchedules = mapOf(
                LocalDate.parse("2021-10-01") to WidgetDailySchedule(
                    events = events,
                    periodicEventCount = 0,
                    allDayEventCount = 0,
                    conflictEvents = conflictEvents,
                )
            ),
            updateTime = Instant.parse("2021-10-01T10:00:00Z")
        ),
        timeZone = TimeZone.UTC,
    )
}

/**
 * Preview of a day with no events and no counts, fed through the same entry point to show either
 * the empty state or today's placeholder, depending on isEmpty.
 */
@Composable
private fun TodayScheduleEmptyPreview() {
    WeeklySchedule(
        widgetWeeklySchedule = WidgetWeeklySchedule(
            dailySchedules = mapOf(
                LocalDate.parse("2021-10-01") to WidgetDailySchedule(
                    periodicEventCount = 0,
                    allDayEventCount = 0,
                    events = emptyList(),
                    conflictEvents = emptyList(),
                )
            ),
            updateTime = Instant.parse("2021-10-01T10:00:00Z")
        ),
        timeZone = TimeZone.UTC,
    )
}
