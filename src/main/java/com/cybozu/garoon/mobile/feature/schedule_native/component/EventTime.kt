/*
 * Renders the time column of a schedule event row in Compose. Both EventTime overloads convert the
 * event's start and end instants to wall-clock values in the given time zone, then pass them to
 * the string helpers at the bottom, which pick the format. Time-assigned events show "HH:mm" for a
 * moment on today's date and "MM/dd" otherwise. Periodic events always show "MM/dd". All-day
 * events show a label set to the width of a five-character date so that rows line up.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.model.fake.createFakeRegularEvent
import com.cybozu.garoon.mobile.core.model.schedule.PeriodicEvent
import com.cybozu.garoon.mobile.core.model.schedule.TimeAssignedEvent
import com.cybozu.garoon.mobile.strings.R
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.number
import kotlinx.datetime.toLocalDateTime

@Composable
fun EventTime(
    event: TimeAssignedEvent,
    today: LocalDate,
    timeZone: TimeZone,
    modifier: Modifier = Modifier
) {
    // The conversion happens before the comparison with today, so the same instant can render as a
    // time in one zone and as a date in another.
    val startTime = event.originalStart.toLocalDateTime(timeZone)
    // The end is nullable here; a null end reaches formattedEventTime, which renders it as "--".
    val endTime = event.originalEnd?.toLocalDateTime(timeZone)
    Column(
        Modifier
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Monospace digits keep the columns of different rows aligned; AllDayEventTime measures
        // its width with this same style.
        Text(
            modifier = Modifier,
            text = formattedEventTime(startTime, today),
            color = MaterialTheme.colorScheme.onSurface,
            fontFamily = FontFamily.Monospace,
            style = MaterialTheme.typography.labelLarge,
        )
        Text(
            modifier = Modifier,
            text = formattedEventTime(endTime, today),
            color = MaterialTheme.colorScheme.onSurface,
            fontFamily = FontFamily.Monospace,
            style = MaterialTheme.typography.labelLarge,
        )
    }
}

@Composable
fun EventTime(
    event: PeriodicEvent,
    timeZone: TimeZone,
    modifier: Modifier = Modifier
) {
    // Both texts go through formattedEventDate, so a periodic event shows dates even when it falls
    // on today.
    val startDate = event.originalStart.toLocalDateTime(timeZone)
    val endDate = event.originalEnd.toLocalDateTime(timeZone)
    Column(
        Modifier
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier,
            text = formattedEventDate(startDate),
            color = MaterialTheme.colorScheme.onSurface,
            fontFamily = FontFamily.Monospace,
            style = MaterialTheme.typography.labelLarge,
        )
        Text(
            modifier = Modifier,
            text = formattedEventDate(endDate),
            color = MaterialTheme.colorScheme.onSurface,
            fontFamily = FontFamily.Monospace,
            style = MaterialTheme.typography.labelLarge,
        )
    }
}

/**
 * レイアウトが整うように、時刻表記と同等の大きさで表示する
 */
@Composable
fun AllDayEventTime(
    modifier: Modifier = Modifier
) {
    // Measures "00/00" in the monospace labelLarge style used for dates, giving a pixel width that
    // LocalDensity then converts to dp.
    val textMeasurer = rememberTextMeasurer()
    val textLayout = textMeasurer.measure(
        "00/00",
        style = MaterialTheme.typography.labelLarge.copy(
            fontFamily = FontFamily.Monospace
        ),
        maxLines = 1
    )
    // The fixed width plus centered alignment make the all-day label take up the same space as a
    // date column.
    Text(
        modifier = modifier.width(with(LocalDensity.current) { textLayout.size.width.toDp() }),
        text = stringResource(R.string.native_schedule_all_day_event_label),
        color = MaterialTheme.colorScheme.onSurface,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.labelLarge
    )
}

@Composable
@PreviewLightDark
fun EventTimePreview() {
    // Tokyo is UTC+9, so the first event's 10:00Z and 11:00Z become 19:00 and 20:00 on 2025-03-10,
    // which equals dateNow and renders "19:00" and "20:00".
    val zone = TimeZone.of("Asia/Tokyo")
    val dateNow = LocalDate.parse("2025-03-10")
    GaroonMobileTheme {
        Column(horizontalAlignment = Alignment.Start) {
            EventTime(
                createFakeRegularEvent(
                    originalStart = kotlin.time.Instant.parse("2025-03-10T10:00:00Z")
                    , originalEnd = kotlin.time.Instant.parse("2025-03-10T11:00:00Z")
                ),
                dateNow,
                zone
            )
            // The local start falls on 03-09 and the local end on 03-12, neither of them today, so
            // this renders "03/09" and "03/12".
            EventTime(
                createFakeRegularEvent(
                    originalStart = kotlin.time.Instant.parse("2025-03-09T10:00:00Z")
                    , originalEnd = kotlin.time.Instant.parse("2025-03-12T11:00:00Z")
                ),
                dateNow,
                zone
            )
            // Renders "19:00" over "--" because the end is null.
            EventTime(
                createFakeRegularEvent(
                    originalStart = kotlin.time.Instant.parse("2025-03-10T10:00:00Z"),
                    originalEnd = null
                ),
                dateNow, zone
            )
            AllDayEventTime()
        }
    }
}

fun formattedEventTime(eventTime: LocalDateTime?, today: LocalDate?): String {
    if (eventTime == null) return "--"
    // A null today never equals a date, so any non-null eventTime then takes the date branch.
    // Two-digit padding turns March 9 into "03/09" and 9:05 into "09:05".
    if (eventTime.date != today) {
        return "${eventTime.month.number.toString().padStart(2, '0')}/" +
            eventTime.day.toString().padStart(2, '0')
    }
    return "${eventTime.hour.toString().padStart(2, '0')}:" +
        eventTime.minute.toString().padStart(2, '0')
}

/**
 * Passing null for today forces the "MM/dd" branch.
 */
fun formattedEventDate(eventTime: LocalDateTime): String {
    return formattedEventTime(eventTime, null)
}
