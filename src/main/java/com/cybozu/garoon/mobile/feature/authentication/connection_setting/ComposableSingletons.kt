package com.cybozu.garoon.mobile.feature.authentication.connection_setting

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTopAppBar
import com.cybozu.garoon.mobile.feature.authentication.AuthResult
import com.cybozu.garoon.mobile.strings.R

internal object ComposableSingletons {
    /**
     * The title is read from string resources during composition, so it follows the current
     * locale.
     */
    val topAppBar: @Composable () -> Unit =
        { GaroonTopAppBar(title = stringResource(R.string.connection_setting_bar_title)) }

    /**
     * Fixed scheme text drawn in the onSurfaceVariant color, with padding only on its start side.
     */
    val httpsPrefix: @Composable () -> Unit =
        {
            Text(
                text = "https://",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.padding(start = 8.dp),
            )
        }

    /**
     * Mirrors the prefix with the same color and style, but the padding is on the end side
     * instead.
     */
    val cybozuDomainSuffix: @Composable () -> Unit =
        {
            Text(
                ".cybozu.com",
                modifier = Modifier.padding(end = 8.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }

    /**
     * Empty domain with false as the second argument and editing allowed, the same input as
     * ConnectionSettingInput.Empty.
     */
    val cybozuDomainPreview: @Composable () -> Unit =
        {
            ConnectionSettingScreen(
                input =
                    ConnectionSettingInput(
                        inputDomain = GaroonInputDomain("", false),
                        canEditDomain = true,
                    ),
                authResult = null,
            )
        }

    /**
     * Empty domain with true as the second argument and canEditDomain set to false.
     */
    val fqdnNotEditablePreview: @Composable () -> Unit =
        {
            ConnectionSettingScreen(
                input =
                    ConnectionSettingInput(
                        inputDomain = GaroonInputDomain("", true),
                        canEditDomain = false,
                    ),
                authResult = null,
            )
        }

    /**
     * Builds exactly the same input and result as fqdnNotEditablePreview.
     */
    val fqdnNotEditablePreview2: @Composable () -> Unit =
        {
            ConnectionSettingScreen(
                input =
                    ConnectionSettingInput(
                        inputDomain = GaroonInputDomain("", true),
                        canEditDomain = false,
                    ),
                authResult = null,
            )
        }

    /**
     * Pairs an AuthResult.Error holding URLIsGaroonPackage with a filled, editable domain, so the
     * screen is composed in its error state.
     */
    val garoonPackageErrorPreview: @Composable () -> Unit =
        {
            ConnectionSettingScreen(
                authResult = AuthResult.Error(ConnectionSettingUiError.URLIsGaroonPackage),
                input =
                    ConnectionSettingInput(
                        inputDomain = GaroonInputDomain("garoon-package.cy.com", true),
                        canEditDomain = true,
                    ),
            )
        }
}
