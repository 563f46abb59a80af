/*
 * Maps a schedule event target to theme colors: the login user gets the default event palette, and
 * other targets pick colors by their index.
 */
package com.cybozu.garoon.mobile.feature.schedule

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventTargetIndex

/**
 * These functions must be called from composition because they read MaterialTheme.
 */
@Composable
fun ScheduleEventTargetIndex.backgroundColor(): Color = when (this) {
    is ScheduleEventTargetIndex.LoginUser -> MaterialTheme.extendColors.scheduleEventBackground()
    is ScheduleEventTargetIndex.Other -> MaterialTheme.extendColors.scheduleEventBackground(index)
}

@Composable
fun ScheduleEventTargetIndex.borderColor(): Color = when (this) {
    is ScheduleEventTargetIndex.LoginUser -> MaterialTheme.extendColors.scheduleEventBorder()
    is ScheduleEventTargetIndex.Other -> MaterialTheme.extendColors.scheduleEventBorder(index)
}
