/*
 * Wraps ScheduleEventRepeatingCommentNotice in one lambda, then reuses that same lambda as the
 * content of a Surface, which supplies background and content colors.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal object ComposableSingletonsScheduleEventRepeatingCommentNoticeKt {
    internal val repeatingCommentNotice: @Composable () -> Unit = { ScheduleEventRepeatingCommentNotice() }

    internal val surfaceWithRepeatingCommentNotice: @Composable () -> Unit = { Surface(content = repeatingCommentNotice) }

}
