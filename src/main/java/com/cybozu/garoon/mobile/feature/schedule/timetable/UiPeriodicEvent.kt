/*
 * Turns domain PeriodicEvent values into timetable UI models that are placed by whole days
 * relative to a start date. toUiPeriodicEvents sorts events by start and packs them greedily into
 * chunks. An event joins a chunk only if every event already in that chunk has ended by its start.
 * Each chunk becomes one OverlapUiPeriodicEvent, and toUiPeriodicEvent maps each single event.
 */
package com.cybozu.garoon.mobile.feature.schedule.timetable

import android.content.Context
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.ui.text.AnnotatedString
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.core.model.schedule.PeriodicEvent
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventTarget
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventTargetIndex
import com.cybozu.garoon.mobile.core.model.schedule.toScheduleEventTargetIndex
import com.cybozu.garoon.mobile.feature.schedule.ScheduleTitle
import com.cybozu.garoon.mobile.feature.schedule.UiScheduleEvent
import com.cybozu.garoon.mobile.feature.schedule.displayDate
import kotlin.random.Random
import kotlin.time.DurationUnit
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn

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
   * Starts false, and only this class can change it.
   */
  override var isRepeat: Boolean = false
    private set

  override val facilities: List<Facility> = emptyList()
  /**
   * Initializers in the class body run for each new instance, copy() included, so every build
   * draws a new random id. Because it is outside the constructor, it is not part of equals.
   */
  override val restrictedEventId: Int? = if (isRestricted) Random.nextInt() else null

  override fun displayDateTime(context: Context, timeZone: TimeZone): String {
    // Shows the event's original start and end rather than the computed day span.
    return displayDate(originalStart, originalEnd, context, timeZone)
  }

  override fun AnnotatedString.Builder.prefix() {
    // Puts the periodic-event inline icon, then a space, before the title text.
    appendInlineContent(ScheduleTitle.PERIODIC_ICON_KEY)
    append(" ")
  }
}

fun List<PeriodicEvent>.toUiPeriodicEvents(
    startDate: LocalDate,
    timeZone: TimeZone,
    selectedTargets: List<ScheduleEventTarget>,
    loginUser: ScheduleEventTarget
): List<OverlapUiPeriodicEvent> {
    val chunks = mutableListOf<MutableList<PeriodicEvent>>()

    // Put each event into the first chunk whose events have all ended by the event's start
    sortedBy { it.start }.forEach { periodicEvent ->
        val overlapChunk = chunks.find { chunk -> chunk.maxOf { it.end } <= periodicEvent.start }
        if (overlapChunk != null) {
            overlapChunk.add(periodicEvent)
        } else {
            // Each new chunk holds the event that did not fit any existing chunk.
            chunks.add(mutableListOf(periodicEvent))
        }
    }

    return chunks.map { chunk ->
        OverlapUiPeriodicEvent(
            events = chunk.map {
                it.toUiPeriodicEvent(
                    startDate = startDate,
                    timeZone = timeZone,
                    selectedTargets = selectedTargets,
                    loginUser = loginUser
                )
            }
        )
    }
}

fun PeriodicEvent.toUiPeriodicEvent(
    startDate: LocalDate,
    timeZone: TimeZone,
    selectedTargets: List<ScheduleEventTarget>,
    loginUser: ScheduleEventTarget
): UiPeriodicEvent {
    // Day counts are cut down to whole days. An event starting 36h after startDate's midnight gets
    // startDayIndex 1. A span of 2 days and 3 hours gives period 2 + 1 = 3, and an event of
    // exactly 24h gets 2.
    return UiPeriodicEvent(
        id = id,
        startDayIndex = start.minus(startDate.atStartOfDayIn(timeZone)).toInt(DurationUnit.DAYS),
        period = end.minus(start).toInt(DurationUnit.DAYS) + 1,
        eventMenu = eventMenu?.label,
        eventMenuColor = eventMenu?.color ?: 0L,
        subject = subject,
        notes = notes,
        isPrivate = isPrivate,
        originalStart = originalStart,
        originalEnd = originalEnd,
        attendees = attendees,
        targetIndex = target.toScheduleEventTargetIndex(selectedTargets, loginUser)
    )
}
