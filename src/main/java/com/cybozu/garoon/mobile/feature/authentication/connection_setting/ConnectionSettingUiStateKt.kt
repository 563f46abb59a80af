@file:JvmName("ConnectionSettingUiStateKt")

package com.cybozu.garoon.mobile.feature.authentication.connection_setting

import com.cybozu.garoon.mobile.feature.authentication.AuthResult

/**
 * A null receiver, a success or any other error gives false.
 */
internal fun AuthResult?.isDomainNotFoundError(): Boolean {
    return this is AuthResult.Error && this.cause is ConnectionSettingUiError.DomainNotFound
}
