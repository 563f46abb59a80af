package com.cybozu.garoon.mobile.feature.authentication.username_password

import com.cybozu.garoon.mobile.feature.authentication.AuthApiError
import com.cybozu.garoon.mobile.feature.authentication.AuthError
import com.cybozu.garoon.mobile.feature.authentication.AuthGeneralError
import com.cybozu.garoon.mobile.feature.authentication.AuthResult
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep
import com.cybozu.garoon.mobile.slash.datasource.network.SlashApiError
import com.cybozu.garoon.mobile.slash.username_password.UsernamePasswordAuthenticationError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * Each step passes through as Success.
 */
fun Flow<AuthStep>.mapToAuthResult() = map<AuthStep, AuthResult> {
    AuthResult.Success(it)
}.onStart {
    // Emitted before the upstream is collected, so Loading always comes first, even when the first
    // step fails.
    emit(AuthResult.Loading)
}.catch {
    // Upstream failures end the flow after this one Error; exceptions thrown by the downstream
    // collector are not caught here.
    val error: AuthError = when (it) {
        is UsernamePasswordAuthenticationError.InvalidCredentials -> UsernamePasswordLoginAuthenticationUiError.UsernamePasswordIncorrect
        is UsernamePasswordAuthenticationError.LockedAccount -> UsernamePasswordLoginAuthenticationUiError.LockedAccount
        is SlashApiError -> AuthApiError(it.message, it.type)
        else -> AuthGeneralError(it)
    }

    emit(AuthResult.Error(error))
}
