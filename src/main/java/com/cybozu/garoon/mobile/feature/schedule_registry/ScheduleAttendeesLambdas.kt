/*
 * Keeps composable lambdas as vals of a singleton, so each is created once and reused: a group
 * icon, plus two fixed calls to ScheduleAttendees.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.schedule.Attendee

// Composable lambdas shared by ScheduleAttendees.kt
object ScheduleAttendeesLambdas {
  /**
   * The null contentDescription makes the icon decorative for accessibility services.
   */
  val groupIconLambda = @Composable {
    Icon(
      painter = painterResource(id = R.drawable.group_24px),
      contentDescription = null,
    )
  }

  /**
   * Covers the empty-list input of ScheduleAttendees.
   */
  val emptyAttendeesLambda = @Composable {
    ScheduleAttendees(attendees = emptyList())
  }
  /**
   * Three users with ids 0 to 2 and matching display names give a small fixed list.
   */
  val sampleAttendeesLambda = @Composable {
    ScheduleAttendees(
      attendees = listOf(
        Attendee.User(userId = UserId("0"), displayName = "User 0"),
        Attendee.User(userId = UserId("1"), displayName = "User 1"),
        Attendee.User(userId = UserId("2"), displayName = "User 2"),
      ),
    )
  }
}
