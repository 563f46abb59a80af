/*
 * Derives how a ScheduleEvent is shown in a list. It computes an optional event-menu color and a
 * bar color that falls back to a theme neutral. It also picks the subject text and the subject
 * text color.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.component

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEvent
import com.cybozu.garoon.mobile.core.model.schedule.TemporaryEvent
import com.cybozu.garoon.mobile.strings.R

/**
 * A stored color of 0L counts as no color and yields null, so callers can fall back.
 */
fun ScheduleEvent.eventMenuColor(): Color? {
    return eventMenu
        ?.eventMenuColor
        ?.color
        ?.takeIf { it != 0L }
        ?.let { Color(it) }
}

@Composable
fun ScheduleEvent.verticalBarColor(): Color {
    return eventMenuColor() ?: MaterialTheme.extendColors.neutral2
}

@Composable
fun ScheduleEvent.displaySubject() = when {
    // The label is prefixed only when the menu has no usable color; label "Meeting" and subject
    // "Review" give "Meeting:Review".
    eventMenu?.label != null && eventMenuColor() == null -> "${eventMenu?.label}:$subject"
    // A blank subject with no label falls back to a localized placeholder.
    eventMenu?.label == null && subject.isBlank() -> stringResource(R.string.native_schedule_no_subject_no_event_menu_label)
    else -> subject
}

@Composable
fun ScheduleEvent.subjectColor(): Color {
    // Temporary events get a green subject color.
    return if (this is TemporaryEvent) {
        MaterialTheme.extendColors.green3
    } else {
        MaterialTheme.colorScheme.onSurface
    }
}
