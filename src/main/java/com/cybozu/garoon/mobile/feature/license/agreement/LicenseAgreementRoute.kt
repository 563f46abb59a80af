/*
 * Shows the license agreement screen. The public route hands the navigation pop callback to the
 * screen as its back-click handler and passes the modifier through unchanged. The screen builds a
 * Scaffold whose top app bar shows a localized title and a back arrow that calls that handler. The
 * body is the scaffoldContent lambda held by ComposableSingletonsLicenseAgreementRoute. The
 * preview wraps the screen in the app theme.
 */
package com.cybozu.garoon.mobile.feature.license.agreement

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTopAppBar
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.strings.R

@Composable
public fun LicenseAgreementRoute(
    modifier: Modifier = Modifier,
    onPopBackStack: () -> Unit,
) {
    LicenseAgreementScreen(
        onBackClick = onPopBackStack,
        modifier = modifier,
    )
}

@Composable
internal fun LicenseAgreementScreen(
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit = {},
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            GaroonTopAppBar(
                title = stringResource(R.string.license_agreement_bar_title),
                navigationIcon = {
                    IconButton(
                        onClick = onBackClick,
                    ) {
                        // With a null contentDescription the arrow icon has no spoken label of its
                        // own, so back navigation depends only on the surrounding IconButton's
                        // click.
                        Icon(
                            imageVector = Icons.AutoMirrored.Default.ArrowBack,
                            contentDescription = null,
                        )
                    }
                },
            )
        },
        content = ComposableSingletonsLicenseAgreementRoute.scaffoldContent,
    )
}

@Preview
@Composable
fun LicenseAgreementScreenPreview() {
    GaroonMobileTheme {
        // The preview passes no handler, so onBackClick falls back to its empty default and
        // tapping back does nothing.
        LicenseAgreementScreen()
    }
}
