/*
 * Holds the composable pieces of the license agreement screen: a back-arrow icon, a scrollable
 * body and a whole-screen preview. The body reads the agreement text from a raw resource once and
 * keeps it with rememberSaveable. It then draws the text inside the scaffold's inner padding.
 */
package com.cybozu.garoon.mobile.feature.license.agreement

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.R

internal object ComposableSingletonsLicenseAgreementRoute {
    // 戻るボタンのアイコン
    val navigationIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.arrow_back_24px),
            contentDescription = stringResource(com.cybozu.garoon.mobile.strings.R.string.common_go_back_button_content_description),
        )
    }

    // ライセンス契約の本文をスクロール表示する
    val scaffoldContent: @Composable (PaddingValues) -> Unit = { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(innerPadding),
        ) {
            // The context is read here because the rememberSaveable initializer is not composable
            // and cannot read LocalContext itself.
            val context = LocalContext.current
            // The text is read on the first composition and restored after configuration changes
            // instead of being read from the resource again.
            val text: String = rememberSaveable {
                // A null result from openRawAsString falls back to an empty string, so the screen
                // shows no text rather than failing.
                context.resources.openRawAsString(
                    com.cybozu.garoon.mobile.feature.license.R.raw.license_agreement_230828,
                ) ?: ""
            }
            Text(
                text = text,
                modifier = Modifier.padding(16.dp),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }

    /**
     * Renders LicenseAgreementScreen with its default arguments.
     */
    val screenPreview: @Composable () -> Unit = {
        LicenseAgreementScreen()
    }
}
