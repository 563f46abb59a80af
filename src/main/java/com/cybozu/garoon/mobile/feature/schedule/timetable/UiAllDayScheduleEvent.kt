/*
 * Describes an all-day schedule event for the UI, meeting both UiScheduleEvent and UiAllDayEvent
 * with its constructor fields plus two derived properties, and builds its date text by passing
 * originalStart and originalEnd to displayDate.
 */
package com.cybozu.garoon.mobile.feature.schedule.timetable

import android.content.Context
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventTargetIndex
import com.cybozu.garoon.mobile.feature.schedule.UiScheduleEvent
import com.cybozu.garoon.mobile.feature.schedule.displayDate
import kotlin.random.Random
import kotlin.time.Instant
import kotlinx.datetime.TimeZone

data class UiAllDayScheduleEvent(
    override val id: ScheduleEventId,
    override val eventMenu: String?,
    override val eventMenuColor: Long,
    override val subject: String,
    override val notes: String,
    override val isPrivate: Boolean,
    override val isRepeat: Boolean,
    override val originalStart: Instant,
    override val originalEnd: Instant,
    override val attendees: List<Attendee>,
    override val targetIndex: ScheduleEventTargetIndex,
) : UiScheduleEvent, UiAllDayEvent {
    /**
     * Declared in the body, so it is not a constructor parameter and is left out of equals,
     * hashCode and copy.
     */
    override val facilities: List<Facility> = emptyList()
    /**
     * A new random value is drawn whenever an instance is built, copy included, so two equal
     * instances can hold different ids.
     */
    override val restrictedEventId: Int? = if (isRestricted) Random.nextInt() else null
    override fun displayDateTime(context: Context, timeZone: TimeZone): String =
        displayDate(originalStart, originalEnd, context, timeZone)
}
