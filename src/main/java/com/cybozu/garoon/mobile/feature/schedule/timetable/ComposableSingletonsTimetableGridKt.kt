/*
 * Builds a weekly timetable grid from fake items starting 2023-11-05 in UTC. A second lambda
 * places that grid inside a Material 3 Surface.
 */
package com.cybozu.garoon.mobile.feature.schedule.timetable

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleTerm
import com.cybozu.garoon.mobile.feature.schedule.fake.createFakeTimetableItems
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone

internal object ComposableSingletonsTimetableGridKt {
  /**
   * The no-op callback is wrapped in remember so the same instance is passed on every
   * recomposition.
   */
  internal val weeklyGrid: @Composable () -> Unit = {
      val date = LocalDate.parse("2023-11-05")
      val term = ScheduleTerm.WEEKLY
      val items = createFakeTimetableItems()
      val zone: TimeZone = TimeZone.UTC
      TimetableGrid(
          date,
          term,
          items,
          false,
          emptyList(),
          zone,
          0,
          remember { {} },
          contentPaddingTop = 16.dp,
          contentPaddingBottom = 32.dp,
      )
  }

  /**
   * The grid is drawn over the theme's surface colour rather than a bare background.
   */
  internal val surfaceWithWeeklyGrid: @Composable () -> Unit = {
      Surface(content = weeklyGrid)
  }
}
