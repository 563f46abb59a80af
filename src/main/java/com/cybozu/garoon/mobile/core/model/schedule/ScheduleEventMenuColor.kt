/*
 * Pairs a color number with a color value; ScheduleEventMenu uses Transparent (0) when no color is
 * set.
 */
package com.cybozu.garoon.mobile.core.model.schedule

data class ScheduleEventMenuColor(
    val colorNumber: Int,
    val color: Long,
) {
    companion object {
        const val Transparent: Long = 0
    }
}
