package com.cybozu.garoon.mobile.feature.authentication.client_certificate

import com.cybozu.garoon.mobile.feature.authentication.AuthApiError
import com.cybozu.garoon.mobile.feature.authentication.AuthGeneralError
import com.cybozu.garoon.mobile.feature.authentication.AuthResult
import com.cybozu.garoon.mobile.slash.client_certificate.ClientCertificateVerificationError
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep
import com.cybozu.garoon.mobile.slash.datasource.network.ServerError
import com.cybozu.garoon.mobile.slash.datasource.network.SlashApiError

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * Wraps each AuthStep in Success, emits Loading first, and turns a failure of the upstream flow
 * into one final Error; exceptions thrown by the collector are not caught.
 */
private fun Flow<AuthStep>.mapToAuthResult(): Flow<AuthResult> {
    return this.map { AuthResult.Success(it) }
        .onStart { emit(AuthResult.Loading) }
        .catch {
            emit(
                AuthResult.Error(
                    when {
                        it == ServerError.NotWorkingService -> {
                            ClientCertificateAuthenticationUiError.NotWorkingService
                        }

                        it == ClientCertificateVerificationError.InvalidCertificate -> {
                            ClientCertificateAuthenticationUiError.InvalidCertificate
                        }

                        it == ClientCertificateVerificationError.Expired -> {
                            ClientCertificateAuthenticationUiError.Expired
                        }

                        it is SlashApiError -> {
                            AuthApiError(
                                message = it.message,
                                type = it.type,
                            )
                        }

                        else -> {
                            // Any other throwable is kept as the cause.
                            AuthGeneralError(it)
                        }
                    }
                )
            )
        }
}
