/*
 * Renders a guide shown when a client certificate is required: an error message, three numbered
 * steps, a divider, a help note with an info icon, and a link. All text comes from string
 * resources, so the only input that changes the output is isCN, which chooses the link target. The
 * preview shows the non-CN variant.
 */
package com.cybozu.garoon.mobile.feature.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cybozu.garoon.mobile.core.designsystem.R as DesignSystemR
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonHorizontalDivider
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonErrorContent
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTextLink
import com.cybozu.garoon.mobile.core.designsystem.component.StepItem
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.strings.R

/**
 * Stacks all content in one column in a fixed order, and the caller's modifier applies only to
 * that outer column.
 */
@Composable
internal fun ClientCertificateRequiredContent(
    isCN: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        GaroonErrorContent(stringResource(R.string.home_client_certificate_guide_description))
        // One modifier shared by all three steps keeps their width and 16 dp side insets
        // identical, with 24 dp of space above each step.
        val stepModifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 24.dp, end = 16.dp)
        StepItem(
            title = stringResource(R.string.home_client_certificate_guide_step1_title),
            description = stringResource(R.string.home_client_certificate_guide_step1_description),
            modifier = stepModifier,
        )
        StepItem(
            title = stringResource(R.string.home_client_certificate_guide_step2_title),
            description = stringResource(R.string.home_client_certificate_guide_step2_description),
            modifier = stepModifier,
        )
        StepItem(
            title = stringResource(R.string.home_client_certificate_guide_step3_title),
            description = stringResource(R.string.home_client_certificate_guide_step3_description),
            modifier = stepModifier,
        )
        // The step modifier pads only above each step, so this 24 dp gap is what separates the
        // last step from the divider.
        Spacer(Modifier.height(24.dp))
        GaroonHorizontalDivider()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 24.dp, end = 16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The icon is decorative, so contentDescription is null and the help text beside it
            // carries the meaning.
            Icon(
                painter = painterResource(DesignSystemR.drawable.info_20px),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onBackground,
            )
            Spacer(Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.home_client_certificate_guide_help_description),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
        Spacer(Modifier.height(8.dp))
        // When isCN is true the CN guide URL is used, and any caller passing false gets the JP URL
        // instead.
        val url = stringResource(
            if (isCN) R.string.home_client_certificate_guide_cn_link_url else R.string.home_client_certificate_guide_jp_link_url,
        )
        // The padding arguments are start, top, end and bottom, giving 44 dp at the start, 16 dp
        // at the bottom and nothing on top or at the end.
        GaroonTextLink(
            text = stringResource(R.string.home_client_certificate_guide_link_label),
            url = url,
            style = MaterialTheme.typography.bodyLarge,
            modifier = Modifier.padding(44.dp, 0.dp, 0.dp, 16.dp),
        )
    }
}

/**
 * The preview renders the JP-link variant inside the app theme, so the theme colors and typography
 * resolve.
 */
@Preview
@Composable
internal fun ClientCertificateRequiredContentPreview() {
    GaroonMobileTheme {
        ClientCertificateRequiredContent(
            isCN = false,
        )
    }
}
