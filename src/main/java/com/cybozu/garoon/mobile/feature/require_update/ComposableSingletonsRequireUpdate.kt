/*
 * Holds reassignable composable lambdas for the require-update feature. One draws the whole
 * screen, one draws the update button's label in onPrimary text, and one draws the top bar with
 * the screen's title.
 */
package com.cybozu.garoon.mobile.feature.require_update

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTopAppBar
import com.cybozu.garoon.mobile.strings.R

@Suppress("ktlint:standard:class-naming")
object ComposableSingletonsRequireUpdate {
    var requireUpdateScreen: @Composable () -> Unit = {
        RequireUpdateScreen()
    }
    /**
     * The RowScope receiver lets this lambda be passed directly as a row-scoped content slot.
     */
    var updateButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.require_update_button_label),
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.labelLarge,
        )
    }
    var topAppBar: @Composable () -> Unit = {
        GaroonTopAppBar(
            title = stringResource(id = R.string.require_update_bar_title),
        )
    }
}
