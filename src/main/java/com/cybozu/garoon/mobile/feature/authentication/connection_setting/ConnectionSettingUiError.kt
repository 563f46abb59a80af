/*
 * Lists the errors the connection-setting screen can show. Each one is a singleton that resolves
 * its message from a string resource during composition.
 */
package com.cybozu.garoon.mobile.feature.authentication.connection_setting

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cybozu.garoon.mobile.feature.authentication.AuthError
import com.cybozu.garoon.mobile.feature.authentication.FormValidationError
import com.cybozu.garoon.mobile.strings.R

sealed interface ConnectionSettingUiError : AuthError {
    object URLIsGaroonPackage : ConnectionSettingUiError {
        @Composable
        override fun errorMessage(): String =
            stringResource(R.string.connection_setting_is_package_error_message)
    }

    /**
     * This is the only error here that is also a FormValidationError. isDomainNotFoundError checks
     * for it as the cause of an error result.
     */
    object DomainNotFound : ConnectionSettingUiError, FormValidationError {
        @Composable
        override fun errorMessage(): String =
            stringResource(R.string.connection_setting_domain_not_found_error_message)
    }

    object NotWorkingService : ConnectionSettingUiError {
        @Composable
        override fun errorMessage(): String =
            stringResource(R.string.connection_setting_not_working_server_error_message)
    }
}
