/*
 * Holds one schedule event's timetable placement (start hour, duration, horizontal offset and
 * width) together with its display data as a TimetableGridEvent, and builds its date-time text by
 * passing the original start and end to a shared displayDateTime overload.
 */
package com.cybozu.garoon.mobile.feature.schedule.timetable

import android.content.Context
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventTargetIndex
import kotlin.random.Random
import kotlin.time.Instant
import kotlinx.datetime.TimeZone

/**
 * As a data class, equals, hashCode and copy cover only the constructor values; restrictedEventId
 * is declared in the body, so equality ignores it and every constructor call, including each
 * copy(), draws a fresh random value.
 */
data class UiRegularEvent(
    override val id: ScheduleEventId,
    override val startHour: Float,
    override val durationHour: Float,
    override val xOffset: Float,
    override val width: Float,
    override val eventMenu: String?,
    override val eventMenuColor: Long,
    override val subject: String,
    override val notes: String,
    override val isPrivate: Boolean,
    override val isRepeat: Boolean,
    override val originalStart: Instant,
    override val originalEnd: Instant?,
    override val attendees: List<Attendee>,
    override val facilities: List<Facility>,
    override val targetIndex: ScheduleEventTargetIndex
) : TimetableGridEvent {
    // Restricted events get a random id instead of exposing their real one
    override val restrictedEventId: Int? = if (isRestricted) Random.nextInt() else null

    /**
     * Passes originalEnd through unchanged even when it is null, so the overload alone decides how
     * an event without an end is formatted.
     */
    override fun displayDateTime(context: Context, timeZone: TimeZone): String =
        displayDateTime(originalStart, originalEnd, context, timeZone)
}
