/*
 * Outcome of a PFX import: none yet, a named file with encoded content, or failure.
 */
package com.cybozu.garoon.mobile.feature.authentication.client_certificate_pfx

sealed class PfxImportResult {
    object Empty : PfxImportResult()
    data class Success(val filename: String, val pfxBase64: String) : PfxImportResult()

    object Failure : PfxImportResult()
}
