/*
 * Holds two composable lambdas as fields of an object, so each is built once and then reused. One
 * is a back-arrow icon with a localized content description. The other is a guide-screen preview,
 * given a fixed host and a back callback that does nothing.
 */
package com.cybozu.garoon.mobile.feature.authentication.client_certificate_guide

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.strings.R as StringsR

object ComposableSingletonsClientCertificateGuide {
    // Back navigation icon
    val backIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.arrow_back_24px),
            contentDescription = stringResource(StringsR.string.common_go_back_button_content_description),
        )
    }

    // Preview content of the guide screen
    val guideScreenPreview: @Composable () -> Unit = {
        ClientCertificateGuideScreen(
            uiState = ClientCertificateGuideUiState("test.example"),
            onPopBackStack = {},
        )
    }
}
