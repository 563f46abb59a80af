/*
 * Failure reasons for an import: unparsable file or update error.
 */
package com.cybozu.garoon.mobile.feature.authentication.client_certificate

interface CybozuSettingImportError {
    object InvalidFile : CybozuSettingImportError
    object UpdateFailure : CybozuSettingImportError
}
