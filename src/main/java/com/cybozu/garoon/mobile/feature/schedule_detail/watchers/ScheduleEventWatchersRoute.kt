/*
 * Serializable route holding only the id of the event whose watchers are listed.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.watchers

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId

import kotlinx.serialization.Serializable

@Serializable
data class ScheduleEventWatchersRoute(val eventId: ScheduleEventId)
