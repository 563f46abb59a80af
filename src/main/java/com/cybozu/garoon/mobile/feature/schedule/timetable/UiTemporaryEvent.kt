/*
 * Describes a temporary schedule event on the timetable grid: its position and size in hours, its
 * content, and the candidate time slots it may settle on. Most behaviour comes from the
 * TimetableGridEvent defaults. This class shows the original start and end as its time, uses green
 * text colours, and turns candidates into DisplayCandidate rows, marking the one whose times match
 * the event.
 */
package com.cybozu.garoon.mobile.feature.schedule.timetable

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventTargetIndex
import com.cybozu.garoon.mobile.core.model.schedule.TemporaryEvent
import java.net.URL
import kotlin.random.Random
import kotlin.time.Instant
import kotlinx.datetime.TimeZone

data class UiTemporaryEvent(
    override val id: ScheduleEventId,
    override val startHour: Float,
    override val durationHour: Float,
    override val xOffset: Float,
    override val width: Float,
    val temporaryEventCandidates: List<TemporaryEvent.TemporaryEventCandidate>,
    override val eventMenu: String?,
    override val eventMenuColor: Long,
    override val subject: String,
    override val notes: String,
    override val isPrivate: Boolean,
    override val originalStart: Instant,
    override val originalEnd: Instant?,
    override val attendees: List<Attendee>,
    override val facilities: List<Facility>,
    override val targetIndex: ScheduleEventTargetIndex,
) : TimetableGridEvent {
    /**
     * Starts false and can be changed only from inside this class.
     */
    override var isRepeat: Boolean = false
        private set

    /**
     * Set once at construction from isRestricted: a restricted event gets a random id, any other
     * gets null. Being declared in the body, it is left out of equals, hashCode and copy, so a
     * copy draws a new random value.
     */
    override val restrictedEventId: Int? =
        when {
            isRestricted -> {
                Random.nextInt()
            }

            else -> {
                null
            }
        }

    override fun displayDateTime(context: Context, timeZone: TimeZone): String =
        displayDateTime(originalStart, originalEnd, context, timeZone)

    override fun scheduleUrl(url: URL, zone: TimeZone) =
        super.scheduleUrl(url, zone)

    fun displayCandidates(context: Context, timeZone: TimeZone) =
        temporaryEventCandidates.map { candidate ->
            DisplayCandidate(
                id = candidate.id,
                displayDateTime = displayDateTime(candidate.start, candidate.end, context, timeZone),
                selected = candidate.start == originalStart && candidate.end == originalEnd,
                facilityName = candidate.facility?.name ?: "",
            )
        }

    override val showId: String
        get() = super<TimetableGridEvent>.showId

    override val isRestricted: Boolean
        get() = super<TimetableGridEvent>.isRestricted

    @Composable
    override fun backgroundColor(): Color =
        super<TimetableGridEvent>.backgroundColor()

    @Composable
    override fun borderColor(): Color =
        super<TimetableGridEvent>.borderColor()

    /**
     * Text colours are chosen here; background, border and title come from the interface defaults.
     */
    @Composable
    override fun textColor(): Color =
        MaterialTheme.extendColors.green4

    @Composable
    override fun cardTextColor(): Color =
        MaterialTheme.extendColors.green3

    @Composable
    override fun displayTitle(): AnnotatedString =
        super<TimetableGridEvent>.displayTitle()
}
