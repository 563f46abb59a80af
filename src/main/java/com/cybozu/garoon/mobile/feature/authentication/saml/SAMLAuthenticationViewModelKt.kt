package com.cybozu.garoon.mobile.feature.authentication.saml

import com.cybozu.garoon.mobile.feature.authentication.AuthApiError
import com.cybozu.garoon.mobile.feature.authentication.AuthError
import com.cybozu.garoon.mobile.feature.authentication.AuthGeneralError
import com.cybozu.garoon.mobile.feature.authentication.AuthResult
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep
import com.cybozu.garoon.mobile.slash.datasource.network.SlashApiError
import com.cybozu.garoon.mobile.slash.saml.SAMLAuthenticationUpdateError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * Emits Loading first, then one Success per step; any upstream failure ends the flow with exactly
 * one Error.
 */
internal fun Flow<AuthStep>.mapToAuthResult(): Flow<AuthResult> =
    map<AuthStep, AuthResult> {
        AuthResult.Success(it)
    }.onStart {
        emit(AuthResult.Loading)
    }.catch { cause ->
        val authError: AuthError =
            when {
                // Matched by equality, so only this value maps to the SAML-specific error; other
                // failures fall to the branches below.
                cause == SAMLAuthenticationUpdateError.DifferentUser ->
                    SAMLAuthenticationUiError.DifferentUser

                cause is SlashApiError -> AuthApiError(cause.message, cause.type)
                else -> AuthGeneralError(cause)
            }
        emit(AuthResult.Error(authError))
    }
