/*
 * Renders one candidate day of the timetable grid from fake inputs. It converts them in UTC, takes
 * the list for 2023-11-08, and draws an empty day if that date is absent.
 */
package com.cybozu.garoon.mobile.feature.schedule.timetable

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cybozu.garoon.mobile.feature.schedule.fake.createFakeDateTimeInput
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone

internal object ComposableSingletonsTimetableContentKt {
  /**
   * The inputs overlap between 04:00 and 06:00, and the last one starts and ends at 04:00.
   */
  internal val overlappingCandidateDay: @Composable () -> Unit = {
      val inputs = listOf(
          createFakeDateTimeInput("2023-11-08T04:00:00", "2023-11-08T05:00:00"),
          createFakeDateTimeInput("2023-11-08T04:00:00", "2023-11-08T06:00:00"),
          createFakeDateTimeInput("2023-11-08T05:00:00", "2023-11-08T08:00:00"),
          createFakeDateTimeInput("2023-11-08T04:00:00", "2023-11-08T04:00:00"),
      ).toUiDateTimeInputs(TimeZone.UTC)[LocalDate(2023, 11, 8)]

      TimetableGridUiCandidateDay(inputs ?: emptyList(), Modifier.fillMaxSize())
  }
}
