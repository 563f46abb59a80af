/*
 * Builds sample schedule event menu values with fixed defaults. The menu has no color unless one
 * is passed, and createFakeEventMenuColor is internal, so only this module can build a color for
 * it.
 */
package com.cybozu.garoon.mobile.core.model.fake

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMenu
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMenuColor

fun createFakeEventMenu(
    id: Int = 0,
    label: String = "打合",
    eventMenuColor: ScheduleEventMenuColor? = null
) = ScheduleEventMenu(
    id = id,
    label = label,
    eventMenuColor = eventMenuColor
)

internal fun createFakeEventMenuColor(
    colorNumber: Int = 0,
    color: Long = 0xFFFF0000
) = ScheduleEventMenuColor(
    colorNumber = colorNumber,
    color = color
)
