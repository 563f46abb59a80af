package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.ui.tooling.preview.PreviewLightDark

/**
 * Preview in both the light and the dark theme.
 */
@PreviewLightDark
annotation class GaroonPreview
