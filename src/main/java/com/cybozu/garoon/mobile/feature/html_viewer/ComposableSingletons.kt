/*
 * Holds a shared close-icon composable, built once as a lambda so screens can pass the same
 * instance wherever a composable slot is expected.
 */
package com.cybozu.garoon.mobile.feature.html_viewer

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

/**
 * Internal, so the icon is visible only within this module.
 */
internal object ComposableSingletons {
    // Close icon with the default modifier and tint.
    public val closeIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(com.cybozu.garoon.mobile.core.designsystem.R.drawable.close_24px),
            contentDescription = stringResource(
                com.cybozu.garoon.mobile.strings.R.string.common_navigation_close_button_content_description,
            ),
        )
    }
}
