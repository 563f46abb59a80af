/*
 * Returns an attendee user as a ScheduleEventTarget, wrapping the plain id string in UserId.
 */
package com.cybozu.garoon.mobile.feature.schedule.fake

import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.fake.createFakeAttendeeUser
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventTarget

fun createFakeScheduleEventTargetUser(id: String = "1"): ScheduleEventTarget =
    createFakeAttendeeUser(UserId(id))
