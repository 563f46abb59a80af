/*
 * Converts a domain comment to its UI model with a fixed instant and UTC by default, so fake or
 * preview output does not depend on the device clock or time zone.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.fake

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventComment
import com.cybozu.garoon.mobile.feature.schedule_detail.UiScheduleEventComment
import com.cybozu.garoon.mobile.feature.schedule_detail.toUiScheduleEventComment
import kotlin.time.Instant
import kotlinx.datetime.TimeZone

/**
 * Must run in composition, because the default context is read from LocalContext.
 */
@Composable
fun ScheduleEventComment.toFakeUiComment(
    context: Context = LocalContext.current,
    now: Instant = Instant.parse("2026-08-24T02:06:00Z"),
    timeZone: TimeZone = TimeZone.UTC,
): UiScheduleEventComment = toUiScheduleEventComment(
    context,
    now,
    timeZone,
)
