package com.cybozu.garoon.mobile.feature.widget

import androidx.glance.preview.ExperimentalGlancePreviewApi
import androidx.glance.preview.Preview

/**
 * Previews a widget composable at its minimum size (250x110dp, as in schedule_widget_info) and at
 * a taller size that shows several days.
 */
@OptIn(ExperimentalGlancePreviewApi::class)
@Preview(widthDp = 250, heightDp = 110)
@Preview(widthDp = 250, heightDp = 300)
annotation class MultiPreview
