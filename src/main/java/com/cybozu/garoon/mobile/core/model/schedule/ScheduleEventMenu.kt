package com.cybozu.garoon.mobile.core.model.schedule

data class ScheduleEventMenu(
    val id: Int? = null,
    val label: String,
    val eventMenuColor: ScheduleEventMenuColor?,
) {
    /**
     * Falls back to transparent when no menu color is set.
     */
    val color: Long = eventMenuColor?.color ?: ScheduleEventMenuColor.Transparent
    /**
     * Compared by value, so a set menu color of 0 also counts as transparent.
     */
    val isTransparent: Boolean = color == ScheduleEventMenuColor.Transparent
}
