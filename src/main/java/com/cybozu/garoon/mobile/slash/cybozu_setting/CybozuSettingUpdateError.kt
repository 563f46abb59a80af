/*
 * Four singleton failure cases for updating a setting, all IOExceptions, so callers can match each
 * case by identity.
 */
package com.cybozu.garoon.mobile.slash.cybozu_setting

import java.io.IOException

sealed class CybozuSettingUpdateError : IOException() {
    object DifferentEnvironment : CybozuSettingUpdateError()
    object DifferentUsername : CybozuSettingUpdateError()
    object NotContainedClientCertificate : CybozuSettingUpdateError()
    object UnsupportedClientCertificate : CybozuSettingUpdateError()
}
