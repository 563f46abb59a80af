/*
 * Combines the input, the latest auth result and the PFX import outcome, and derives two flags:
 * whether the import succeeded and whether submission is allowed.
 */
package com.cybozu.garoon.mobile.feature.authentication.client_certificate_pfx

import com.cybozu.garoon.mobile.feature.authentication.AuthResult

data class ClientCertificatePfxUiState(
    val input: ClientCertificatePfxInput,
    val authResult: AuthResult?,
    val pfxImportResult: PfxImportResult,
) {
    val pfxImported = when (pfxImportResult) {
        is PfxImportResult.Success -> true
        else -> false
    }

    /**
     * Both parts must hold; for example, a password of only spaces with a successful import still
     * gives false.
     */
    val canSubmit = input.pfxPassword.isNotBlank() && pfxImported

    companion object {
        val Empty = ClientCertificatePfxUiState(
            input = ClientCertificatePfxInput.Empty,
            authResult = null,
            pfxImportResult = PfxImportResult.Empty,
        )
    }
}
