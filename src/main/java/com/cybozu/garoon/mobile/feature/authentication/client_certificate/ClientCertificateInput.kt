/*
 * Holds the client certificate import input (environment URL, PFX password and update flag) and
 * chooses the password help link for that environment.
 */
package com.cybozu.garoon.mobile.feature.authentication.client_certificate

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.cybozu.garoon.mobile.core.domain.isCN
import com.cybozu.garoon.mobile.strings.R

import java.net.URL

data class ClientCertificateInput(
    val environment: URL?,
    val pfxPassword: String,
    val requireCertificateUpdate: Boolean,
) {
    @Composable
    fun passwordGuideLink(): String {
        // A null environment and any URL where isCN is false both fall back to the JP link.
        val url = if (environment != null && environment.isCN()) {
            R.string.client_certificate_password_cn_link_url
        } else {
            R.string.client_certificate_password_jp_link_url
        }
        return stringResource(id = url)
    }

    companion object {
        /**
         * Starting value before any input; with no environment, passwordGuideLink gives the JP
         * link.
         */
        val Empty = ClientCertificateInput(
            environment = null,
            pfxPassword = "",
            requireCertificateUpdate = false,
        )
    }
}
