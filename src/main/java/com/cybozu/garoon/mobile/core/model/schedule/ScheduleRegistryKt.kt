@file:JvmName("ScheduleRegistryKt")

package com.cybozu.garoon.mobile.core.model.schedule

import com.cybozu.garoon.mobile.core.model.UserDetail

internal fun UserDetail.toAttendee(): Attendee =
  Attendee.User(
    userId = userId,
    displayName = name,
    primaryGroupName = primaryGroupName,
    avatarUrl = avatarUrl,
  )

/**
 * Converting to a set drops attendees that compare equal.
 */
internal fun List<UserDetail>.toAttendees(): Set<Attendee> = map { it.toAttendee() }.toSet()
