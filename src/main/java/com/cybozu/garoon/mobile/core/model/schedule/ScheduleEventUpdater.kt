/*
 * Holds a user id alongside a plain name string.
 */
package com.cybozu.garoon.mobile.core.model.schedule

import com.cybozu.garoon.mobile.core.model.UserId

data class ScheduleEventUpdater(
    val userId: UserId,
    val name: String
)
