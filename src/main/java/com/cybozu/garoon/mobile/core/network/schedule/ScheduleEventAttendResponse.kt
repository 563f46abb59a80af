/*
 * Reply to an attend request, holding the event's integer id.
 */
package com.cybozu.garoon.mobile.core.network.schedule

data class ScheduleEventAttendResponse(val eventId: Int)
