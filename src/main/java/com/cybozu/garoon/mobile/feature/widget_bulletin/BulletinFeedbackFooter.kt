package com.cybozu.garoon.mobile.feature.widget_bulletin

import androidx.compose.runtime.Composable

/**
 * Footer row that opens the feedback form; its content is held in
 * ComposableSingletonsBulletinFeedbackFooterKt.
 */
@Composable
internal fun BulletinFeedbackFooter() {
    ComposableSingletonsBulletinFeedbackFooterKt.feedbackFooter()
}
