package com.cybozu.garoon.mobile.feature.authentication.basic

import com.cybozu.garoon.mobile.feature.authentication.AuthGeneralError
import com.cybozu.garoon.mobile.feature.authentication.AuthResult
import com.cybozu.garoon.mobile.slash.basic.BasicAuthenticationError
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep
import com.cybozu.garoon.mobile.slash.datasource.network.ServerError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * Loading is emitted before any step, then one Success per step. An upstream failure ends the flow
 * with a single Error instead of propagating.
 */
fun Flow<AuthStep>.mapToAuthResult(): Flow<AuthResult> {
  return map {
    AuthResult.Success(it)
  }.onStart {
    emit(AuthResult.Loading)
  }.catch { error ->
    emit(
      AuthResult.Error(
        when (error) {
          // Matched by equality against these values. Any other throwable falls through to
          // AuthGeneralError.
          ServerError.NotFound -> BasicAuthenticationUiError.DomainNotFound

          ServerError.NotWorkingService -> BasicAuthenticationUiError.NotWorkingService

          BasicAuthenticationError.InvalidCredential -> BasicAuthenticationUiError.UsernamePasswordIncorrect

          else -> AuthGeneralError(error)
        },
      ),
    )
  }
}
