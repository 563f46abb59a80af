/*
 * Describes an event that can be selected; isRestricted holds exactly when the id value is zero.
 */
package com.cybozu.garoon.mobile.feature.schedule

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventTargetIndex

import kotlin.time.Instant

interface SelectableEvent {
  val id: ScheduleEventId
  val originalStart: Instant
  val originalEnd: Instant?
  val targetIndex: ScheduleEventTargetIndex
  val restrictedEventId: Int?

  val isRestricted: Boolean
    get() = id.value == 0

  /**
   * Joins five identifying fields into one string, which SelectedEventState compares to tell
   * selected events apart.
   */
  val showId: String
    get() = "$id-$originalStart-$originalEnd-$targetIndex-$restrictedEventId"
}
