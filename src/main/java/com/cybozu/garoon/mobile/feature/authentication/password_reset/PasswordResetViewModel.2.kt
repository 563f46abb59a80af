package com.cybozu.garoon.mobile.feature.authentication.password_reset

import com.cybozu.garoon.mobile.feature.authentication.AuthApiError
import com.cybozu.garoon.mobile.feature.authentication.AuthError
import com.cybozu.garoon.mobile.feature.authentication.AuthGeneralError
import com.cybozu.garoon.mobile.feature.authentication.AuthResult
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep
import com.cybozu.garoon.mobile.slash.datasource.network.SlashApiError
import com.cybozu.garoon.mobile.slash.password_reset.ResettingError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * Each step becomes Success, after one Loading. Any failure upstream becomes a single final Error
 * and ends the flow instead of throwing.
 */
private fun Flow<AuthStep>.mapToAuthResult(): Flow<AuthResult> {
    return map<AuthStep, AuthResult> {
        AuthResult.Success(it)
    }.onStart {
        emit(AuthResult.Loading)
    }.catch { e ->
        val error: AuthError = when (e) {
            is ResettingError -> ResetPasswordAuthenticationUiError.InvalidPassword(e)
            is SlashApiError -> AuthApiError(e.message, e.type)
            else -> AuthGeneralError(e)
        }
        emit(
            AuthResult.Error(error)
        )
    }
}
