package com.cybozu.garoon.mobile.feature.authentication.client_certificate_pfx

import com.cybozu.garoon.mobile.feature.authentication.AuthApiError
import com.cybozu.garoon.mobile.feature.authentication.AuthError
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

fun Flow<AuthStep>.mapToAuthResult(): Flow<AuthResult> {
    return map {
        // The cast widens the element type to AuthResult, so Loading and Error can be emitted into
        // the same flow.
        AuthResult.Success(it) as AuthResult
    }.onStart {
        // Loading is always emitted first, before the upstream starts collecting.
        emit(AuthResult.Loading)
    }.catch { e ->
            val authError: AuthError = when (e) {
                ServerError.NotWorkingService -> ClientCertificatePfxAuthenticationUiError.NotWorkingService
                ClientCertificateVerificationError.Expired -> ClientCertificatePfxAuthenticationUiError.Expired
                ClientCertificateVerificationError.InvalidCertificate -> ClientCertificatePfxAuthenticationUiError.InvalidPasswordOrBrokenCertificate
                is SlashApiError -> AuthApiError(e.message, e.type)
                else -> AuthGeneralError(e)
            }
            // After an error the flow completes, so no Success follows the Error.
            emit(AuthResult.Error(authError))
    }
}
