/*
 * Declares the fields every kind of schedule registration shares, and turns user details into user
 * attendees for it.
 */
package com.cybozu.garoon.mobile.core.model.schedule

import com.cybozu.garoon.mobile.core.model.UserDetail
import kotlinx.datetime.TimeZone

sealed interface ScheduleRegistry {
  val attendees: List<Attendee>
  val eventMenu: ScheduleEventMenu?
  val timeZone: TimeZone
  val subject: String
  val notes: String
}

internal fun UserDetail.toAttendee(): Attendee =
  Attendee.User(
    userId = userId,
    displayName = name,
    primaryGroupName = primaryGroupName,
    avatarUrl = avatarUrl,
  )

/**
 * toSet drops entries that compare equal, so a user listed twice yields one attendee, kept in
 * order of first appearance.
 */
internal fun List<UserDetail>.toAttendees(): Set<Attendee> = map { it.toAttendee() }.toSet()
