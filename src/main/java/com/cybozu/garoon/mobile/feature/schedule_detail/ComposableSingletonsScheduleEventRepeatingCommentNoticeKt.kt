package com.cybozu.garoon.mobile.feature.schedule_detail

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal object ComposableSingletonsScheduleEventRepeatingCommentNoticeKt {
    internal val `lambda$339435682`: @Composable () -> Unit = { ScheduleEventRepeatingCommentNotice() }

    /**
     * Wraps the notice in a Surface, which supplies its background and content color.
     */
    internal val `lambda$1678368541`: @Composable () -> Unit = { Surface(content = `lambda$339435682`) }

}
