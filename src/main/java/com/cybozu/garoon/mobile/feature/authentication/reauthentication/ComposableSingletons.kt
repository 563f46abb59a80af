/*
 * Supplies reusable composable lambdas for the reauthentication error screen. Each one is stored
 * as a property of a singleton object, so the same lambda instance is reused wherever it is read.
 */
package com.cybozu.garoon.mobile.feature.authentication.reauthentication

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTopAppBar

/**
 * Global cache to hold composable lambdas for the ReauthenticationScreen.
 */
internal object ComposableSingletons {
    @Suppress("ktlint:standard:property-naming")
    val emptyContent: @Composable () -> Unit = {
    }

    /**
     * The title is read through stringResource at composition time, so it follows the current
     * configuration.
     */
    @Suppress("ktlint:standard:property-naming")
    val topAppBar: @Composable () -> Unit =
        {
            GaroonTopAppBar(
                title = stringResource(id = com.cybozu.garoon.mobile.strings.R.string.reauthentication_error_bar_title),
            )
        }

    /**
     * The RowScope receiver lets this lambda fill a Row-based content slot, such as a button body.
     */
    @Suppress("ktlint:standard:property-naming")
    val retryButtonLabel: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(id = com.cybozu.garoon.mobile.strings.R.string.reauthentication_error_retry_button_label),
                style = MaterialTheme.typography.labelLarge,
            )
        }

    /**
     * Renders the error screen with the LockedAccount case, so its message can be shown without
     * real authentication state.
     */
    @Suppress("ktlint:standard:property-naming")
    val lockedAccountErrorPreview: @Composable () -> Unit =
        {
            ReauthenticationErrorScreen(
                error = ReauthenticationAuthUiError.LockedAccount,
            )
        }
}
