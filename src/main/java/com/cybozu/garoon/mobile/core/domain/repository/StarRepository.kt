/*
 * Declares a suspending call that sets or clears the star on a schedule event for one date and
 * reports the outcome as a Boolean.
 */
package com.cybozu.garoon.mobile.core.domain.repository

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import kotlinx.datetime.LocalDate

interface StarRepository {
    suspend fun starScheduleEvent(
        eventId: ScheduleEventId,
        date: LocalDate,
        starred: Boolean,
        requestToken: String,
    ): Boolean
}
