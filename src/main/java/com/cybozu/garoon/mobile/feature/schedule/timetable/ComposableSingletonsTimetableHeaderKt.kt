/*
 * Supplies composable lambdas that render the timetable header from fake data in four
 * configurations: weekly, weekly with maxEventLines of 10, daily with one periodic event, and
 * weekly with no all-day events. Each configuration has a companion lambda that wraps it in a
 * Material 3 Surface. All of them start from fakeStartDate and pass false as the fourth argument.
 */
package com.cybozu.garoon.mobile.feature.schedule.timetable

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleDate
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleDateType
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventTargetIndex
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleTerm
import com.cybozu.garoon.mobile.feature.schedule.fake.createFakeScheduleDates
import com.cybozu.garoon.mobile.feature.schedule.fake.createFakeTimetableHeaderItems
import com.cybozu.garoon.mobile.feature.schedule.fake.createFakeUiAllDayEvents
import com.cybozu.garoon.mobile.feature.schedule.fake.fakeStartDate
import kotlin.time.Instant
import kotlinx.datetime.LocalDate

/**
 * Each property is a lambda value rather than a function, so it can be passed straight as a
 * Surface's content.
 */
internal object ComposableSingletonsTimetableHeaderKt {
  /**
   * Weekly header from fakeStartDate with the default fake items and maxEventLines left at its
   * default.
   */
  internal val weeklyHeader: @Composable () -> Unit = {
      TimetableHeader(
          fakeStartDate,
          ScheduleTerm.WEEKLY,
          createFakeTimetableHeaderItems(),
          false,
      )
  }

  /**
   * Surface draws the header over the theme's surface colour instead of a bare background.
   */
  internal val surfaceWithWeeklyHeader: @Composable () -> Unit = {
      Surface(content = weeklyHeader)
  }

  /**
   * Identical to weeklyHeader except for a maxEventLines of 10.
   */
  internal val tenEventLinesHeader: @Composable () -> Unit = {
      TimetableHeader(
          fakeStartDate,
          ScheduleTerm.WEEKLY,
          createFakeTimetableHeaderItems(),
          false,
          maxEventLines = 10.0F,
      )
  }

  internal val surfaceWithTenEventLinesHeader: @Composable () -> Unit = {
      Surface(content = tenEventLinesHeader)
  }

  /**
   * The copy replaces the first two properties of the fake items with a single overlap group and
   * with all-day events created for fakeStartDate as a weekday. The group holds one periodic event
   * that runs from 2023-11-05 00:00 to 2023-11-07 23:59:59 at UTC+09:00, so it spans three days.
   */
  internal val dailyPeriodicEventHeader: @Composable () -> Unit = {
      val startDate: LocalDate = fakeStartDate
      val term = ScheduleTerm.DAILY
      val items = createFakeTimetableHeaderItems()
      val allDayEvents = createFakeUiAllDayEvents(
          listOf(ScheduleDate(fakeStartDate, ScheduleDateType.Weekday))
      )
      TimetableHeader(
          startDate,
          term,
          items.copy(
              listOf(
                  OverlapUiPeriodicEvent(
                      listOf(
                          UiPeriodicEvent(
                              ScheduleEventId(0),
                              0,
                              3,
                              null,
                              0L,
                              "subject",
                              "notes",
                              false,
                              Instant.parse("2023-11-05T00:00:00+09:00"),
                              Instant.parse("2023-11-07T23:59:59+09:00"),
                              emptyList(),
                              ScheduleEventTargetIndex.LoginUser,
                          )
                      )
                  )
              ),
              allDayEvents,
          ),
          false,
          maxEventLines = 10.0F,
      )
  }

  internal val surfaceWithDailyPeriodicEventHeader: @Composable () -> Unit = {
      Surface(content = dailyPeriodicEventHeader)
  }

  /**
   * Every fake date is still present as a key but has nothing to show, and toSortedMap orders
   * those keys by date.
   */
  internal val emptyEventsHeader: @Composable () -> Unit = {
      // Every fake date is given an empty list of all-day events
      val allDayEvents = createFakeScheduleDates()
          .associateWith { emptyList<UiAllDayEvent>() }
          .toSortedMap()
      TimetableHeader(
          fakeStartDate,
          ScheduleTerm.WEEKLY,
          createFakeTimetableHeaderItems(emptyList(), allDayEvents),
          false,
      )
  }

  internal val surfaceWithEmptyEventsHeader: @Composable () -> Unit = {
      Surface(content = emptyEventsHeader)
  }
}
