package com.cybozu.garoon.mobile.feature.license.agreement

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTopAppBar
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.strings.R

/**
 * Navigation entry point: the back arrow in the top bar calls onPopBackStack directly.
 */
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
private fun LicenseAgreementScreen(
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit = {},
) {
    // The Scaffold insets go to contentPadding so the first card starts below the top bar; the
    // extra 16dp is applied to the list itself.
    Scaffold(
        modifier = modifier,
        topBar = {
            GaroonTopAppBar(
                title = stringResource(R.string.license_agreement_bar_title),
                navIcon = {
                    IconButton(
                        onClick = onBackClick,
                    ) {
                        // The auto-mirrored arrow flips to point right in right-to-left layouts.
                        Icon(
                            imageVector = Icons.AutoMirrored.Default.ArrowBack,
                            contentDescription = null,
                        )
                    }
                },
            )
        },
    ) { paddingValues ->
        LazyColumn(
            contentPadding = paddingValues,
            modifier = Modifier.padding(top = 16.dp),
        ) {
            // The range is inclusive, so eleven cards are emitted, for indices 0 through 10.
            for (i in 0..10) {
                item {
                    ListCard(
                        text = "link_${i}下がる",
                        link = "link_$i",
                        onClick = {},
                        onLongClick = {},
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun LicenseAgreementScreenPreview() {
    GaroonMobileTheme {
        LicenseAgreementScreen()
    }
}
