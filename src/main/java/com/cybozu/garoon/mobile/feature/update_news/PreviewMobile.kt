package com.cybozu.garoon.mobile.feature.update_news

import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

/**
 * Previews a whole screen on a phone.
 */
@Preview(showBackground = true, device = Devices.PHONE)
annotation class PreviewMobile
