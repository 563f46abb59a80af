package com.cybozu.garoon.mobile.core.model.schedule

import kotlinx.datetime.TimeZone

/**
 * Fields shared by schedule registrations; eventMenu may be absent.
 */
sealed interface ScheduleRegistry {
  val attendees: List<Attendee>
  val eventMenu: ScheduleEventMenu?
  val timeZone: TimeZone
  val subject: String
  val notes: String
}
