/*
 * Holds the guide screen's FQDN and optional authentication result, and picks the help link from
 * the domain suffix.
 */
package com.cybozu.garoon.mobile.feature.authentication.client_certificate_guide

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.cybozu.garoon.mobile.feature.authentication.AuthResult
import com.cybozu.garoon.mobile.strings.R

data class ClientCertificateGuideUiState(
    val fqdn: String,
    val authResult: AuthResult? = null
) {
    @Composable
    fun guideLink(): String = stringResource(
        if (fqdn.endsWith(".cn")) {
            R.string.client_certificate_guide_cn_link_url
        } else {
            R.string.client_certificate_guide_jp_link_url
        }
    )
}
