/*
 * Result of a setting import: Loading until it finishes, then the configured AuthStep or a failure
 * reason.
 */
package com.cybozu.garoon.mobile.feature.authentication.client_certificate

import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep

sealed class CybozuSettingImportResult {
    data class Success(
        val authStep: AuthStep,
    ) : CybozuSettingImportResult()

    data class Failure(
        val cause: CybozuSettingImportError,
    ) : CybozuSettingImportResult()

    object Loading : CybozuSettingImportResult()
}
