/*
 * Pairs schedule settings with the logged-in user; attendance check defaults on only when RSVP is
 * both allowed and enabled by default.
 */
package com.cybozu.garoon.mobile.core.model.schedule

import com.cybozu.garoon.mobile.core.model.UserDetail

data class ScheduleRegistryInfo(
  val settings: ScheduleSettings,
  val loginUser: UserDetail,
) {
  val defaultIsPublic = settings.visibility.defaultIsPublic
  val defaultUseAttendanceCheck = settings.rsvp.let { it.allow && it.defaultEnabled }
}
