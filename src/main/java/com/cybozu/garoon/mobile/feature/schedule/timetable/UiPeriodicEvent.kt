package com.cybozu.garoon.mobile.feature.schedule.timetable

import android.content.Context
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.ui.text.AnnotatedString
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventTargetIndex
import com.cybozu.garoon.mobile.feature.schedule.UiScheduleEvent
import com.cybozu.garoon.mobile.feature.schedule.displayDate
import kotlin.random.Random
import kotlin.time.Instant
import kotlinx.datetime.TimeZone

data class UiPeriodicEvent(
  override val id: ScheduleEventId,
  val startDayIndex: Int,
  val period: Int,
  override val eventMenu: String?,
  override val eventMenuColor: Long,
  override val subject: String,
  override val notes: String,
  override val isPrivate: Boolean,
  override val originalStart: Instant,
  override val originalEnd: Instant,
  override val attendees: List<Attendee>,
  override val targetIndex: ScheduleEventTargetIndex,
) : UiScheduleEvent {
  /**
   * Nothing here sets it, so it stays false.
   */
  override var isRepeat: Boolean = false
    private set

  override val facilities: List<Facility> = emptyList()
  /**
   * Drawn anew for each instance, copies included; data-class equality ignores it because it is
   * not a constructor property.
   */
  override val restrictedEventId: Int? = if (isRestricted) Random.nextInt() else null

  override fun displayDateTime(context: Context, timeZone: TimeZone): String {
    // Uses the original start and end, not startDayIndex or period.
    return displayDate(originalStart, originalEnd, context, timeZone)
  }

  override fun AnnotatedString.Builder.prefix() {
    // This id must match a key in the inline content map given where the text is drawn, or no icon
    // appears.
    appendInlineContent("periodicIcon")
    append(" ")
  }
}
