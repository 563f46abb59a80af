/*
 * Lays out the legal and policy entries as a vertical stack of text and links. The
 * license-agreement and open-source entries are GaroonClickableText items that run callbacks
 * supplied by the caller. The data-handling and privacy-policy entries are GaroonTextLink items
 * that take their URL from string resources, so no callback reaches them. The caller's modifier is
 * applied only to the outer Column.
 */
package com.cybozu.garoon.mobile.feature.authentication

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cybozu.garoon.mobile.core.designsystem.component.GaroonClickableText
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTextLink
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.strings.R

/**
 * Both callbacks default to no-ops, so a caller that leaves one out gets an entry that does
 * nothing when tapped, as in the preview below.
 */
@Composable
fun Licenses(
    modifier: Modifier = Modifier,
    onLicenseAgreementClick: () -> Unit = {},
    onOpenSourceLicenseClick: () -> Unit = {},
) {
    Column(
        modifier = modifier,
    ) {
        // The inner Column keeps the agreement description and its link together with an 8dp gap,
        // while the outer Column separates each group with 16dp spacers.
        Column {
            Text(
                text = stringResource(R.string.common_license_agreement_description),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Garoon のライセンス契約へのリンク
            GaroonClickableText(
                text = stringResource(R.string.common_license_agreement_link_label),
                onClick = onLicenseAgreementClick,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // Garoon Mobile[App]のデータ取扱いへのリンク
        GaroonTextLink(
            text = stringResource(R.string.common_mobile_app_data_policy_link_label),
            url = stringResource(R.string.common_mobile_app_data_policy_url),
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // プライバシーポリシーへのリンク
        GaroonTextLink(
            text = stringResource(R.string.common_privacy_policy_link_label),
            url = stringResource(R.string.common_privacy_policy_url),
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // オープンソースライセンスのリンク
        GaroonClickableText(
            text = stringResource(R.string.common_open_source_licenses_link_label),
            onClick = onOpenSourceLicenseClick,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Renders the entries inside the app theme with the default no-op callbacks, so taps have no
 * effect here.
 */
@Preview
@Composable
private fun LicensePreview() {
    GaroonMobileTheme {
        Licenses()
    }
}
