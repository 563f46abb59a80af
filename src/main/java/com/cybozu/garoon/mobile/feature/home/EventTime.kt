/*
 * Shows an event's start and end as two stacked, centred, monospace labels. One overload formats
 * clock values relative to a given day, and another formats dates for periodic events. For all-day
 * events it shows a fixed label instead, sized to the same width as the time labels. Every instant
 * is converted to local date-time in the caller's time zone before it is formatted, so the zone
 * decides which day and hour appear.
 */
package com.cybozu.garoon.mobile.feature.home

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
import androidx.compose.ui.tooling.preview.Preview
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.model.fake.createFakeRegularEvent
import com.cybozu.garoon.mobile.core.model.schedule.PeriodicEvent
import com.cybozu.garoon.mobile.core.model.schedule.TimeAssignedEvent
import com.cybozu.garoon.mobile.strings.R
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Instant

@Composable
fun EventTime(event: TimeAssignedEvent, today: LocalDate, timeZone: TimeZone, modifier: Modifier = Modifier) {
  // Both instants are converted with the same zone, so the start and end labels always agree on
  // offset. today is passed to the formatter with each value, so the same event can render
  // differently depending on the current date.
  val start = event.originalStart.toLocalDateTime(timeZone)
  // originalEnd may be null. The conversion is then skipped and null is handed to
  // formattedEventTime, so the second line is still drawn with whatever text the formatter gives
  // for null.
  val end = event.originalEnd?.toLocalDateTime(timeZone)

  Column (
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Text(
      text = formattedEventTime(start, today),
      color = MaterialTheme.colorScheme.onSurfaceVariant,
      fontFamily = FontFamily.Monospace,
      style = MaterialTheme.typography.labelMedium
    )
    Text(
      text = formattedEventTime(end, today),
      color = MaterialTheme.colorScheme.onSurfaceVariant,
      fontFamily = FontFamily.Monospace,
      style = MaterialTheme.typography.labelMedium
    )
  }
}

/**
 * This overload has no today parameter. Its end is non-null and both values go through
 * formattedEventDate, so it always shows two date lines.
 */
@Composable
fun EventTime(event: PeriodicEvent, timeZone: TimeZone, modifier: Modifier = Modifier) {
  val start = event.originalStart.toLocalDateTime(timeZone)
  val end = event.originalEnd.toLocalDateTime(timeZone)

  Column (
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Text(
      text = formattedEventDate(start),
      color = MaterialTheme.colorScheme.onSurfaceVariant,
      fontFamily = FontFamily.Monospace,
      style = MaterialTheme.typography.labelMedium
    )
    Text(
      text = formattedEventDate(end),
      color = MaterialTheme.colorScheme.onSurfaceVariant,
      fontFamily = FontFamily.Monospace,
      style = MaterialTheme.typography.labelMedium
    )
  }
}

/**
 * 終日イベント (All Day Event) 表示要素。same-day イベント表示要素と対比させるため、同じサイズ感を維持することを意識する
 **/
@Composable
fun AllDayEventTime(modifier: Modifier = Modifier) {
  val labeMeasurer = rememberTextMeasurer()
  // The sample string is measured with the same labelMedium style and Monospace family as the time
  // labels. Any change to that styling must be made in both places, or the widths drift apart.
  val measuredLayout = labeMeasurer.measure(
    text = "00/00", // 時刻表示要素の最大幅を想定した文字列
    style = MaterialTheme.typography.labelMedium.copy(fontFamily = FontFamily.Monospace),
    maxLines = 1
  )

  Text(
    text = stringResource(R.string.home_schedule_all_day_event_label),
    modifier = modifier.width(width = with(LocalDensity.current) { measuredLayout.size.width.toDp() }),
    color = MaterialTheme.colorScheme.onSurfaceVariant,
    textAlign = TextAlign.Center,
    style = MaterialTheme.typography.labelMedium
  )
}

@Preview(name = "EventTimeSample", showBackground = true)
@Composable
fun EventTimePreview() {
  // In Asia/Tokyo (UTC+9), 10:00Z on 2025-03-10 becomes 19:00 local on the same day as
  // currentDate.
  val timeZone = TimeZone.of("Asia/Tokyo")
  val currentDate = LocalDate.parse(input = "2025-03-10")

  GaroonMobileTheme {
    Column(
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      EventTime(
        event = createFakeRegularEvent(
          originalStart = Instant.parse(input = "2025-03-10T10:00:00Z"),
          originalEnd = Instant.parse(input = "2025-03-10T11:00:00Z"),
        ),
        today = currentDate,
        timeZone = timeZone,
      )
      // This event spans from 2025-03-09 19:00 to 2025-03-12 20:00 local time, so neither end
      // falls on currentDate.
      EventTime(
        event = createFakeRegularEvent(
          originalStart = Instant.parse(input = "2025-03-09T10:00:00Z"),
          originalEnd = Instant.parse(input = "2025-03-12T11:00:00Z"),
        ),
        today = currentDate,
        timeZone = timeZone,
      )
      // This case previews an event with no end.
      EventTime(
        event = createFakeRegularEvent(
          originalStart = Instant.parse(input = "2025-03-10T10:00:00Z"),
          originalEnd = null
        ),
        today = currentDate,
        timeZone = timeZone,
      )
      AllDayEventTime()
    }
  }
}
