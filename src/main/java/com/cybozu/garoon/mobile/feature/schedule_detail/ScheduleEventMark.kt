/*
 * Lists the marks a schedule event can show, each pairing a 20px icon drawable with a string
 * resource that describes the icon for accessibility.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import com.cybozu.garoon.mobile.core.designsystem.R as DesignSystemR
import com.cybozu.garoon.mobile.strings.R as StringsR

enum class ScheduleEventMark(val iconRes: Int, val contentDescriptionRes: Int) {
    PRIVATE(
        iconRes = DesignSystemR.drawable.lock_fill_20px,
        contentDescriptionRes = StringsR.string.common_event_private_icon_content_description,
    ),
    REPEATING(
        iconRes = DesignSystemR.drawable.repeat_20px,
        contentDescriptionRes = StringsR.string.common_event_repeat_icon_content_description,
    ),
}
