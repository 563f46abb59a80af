/*
 * Bundles everything the client certificate screen shows: typed input, setting import outcome,
 * authentication outcome and logout flag.
 */
package com.cybozu.garoon.mobile.feature.authentication.client_certificate

import com.cybozu.garoon.mobile.feature.authentication.AuthResult

data class ClientCertificateUiState(
    val input: ClientCertificateInput,
    val importResult: CybozuSettingImportResult,
    val authResult: AuthResult?,
    val logout: Boolean
) {
    companion object {
        /**
         * Starting state: import still loading, nothing submitted, not logged out.
         */
        val Empty = ClientCertificateUiState(
            input = ClientCertificateInput.Empty,
            importResult = CybozuSettingImportResult.Loading,
            authResult = null,
            logout = false,
        )
    }
}
