/*
 * Drives a basic-authentication screen. The typed input, the latest authentication result and a
 * logout flag each live in their own state flow, and uiState merges the three into one screen
 * state. verify and reauthenticate run the basic-auth step use case on the current username and
 * password on viewModelScope. They pipe the outcome through mapToAuthResult, which reports Loading
 * first and then either Success or a mapped Error. logout resets the configuration and raises a
 * flag that resetLogout lowers again.
 */
package com.cybozu.garoon.mobile.feature.authentication.basic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cybozu.garoon.mobile.core.domain.usecase.ResetConfigurationUseCase
import com.cybozu.garoon.mobile.core.ui.flow.combineState
import com.cybozu.garoon.mobile.feature.authentication.AuthGeneralError
import com.cybozu.garoon.mobile.feature.authentication.AuthResult
import com.cybozu.garoon.mobile.feature.authentication.submitted
import com.cybozu.garoon.mobile.slash.basic.BasicAuthStepUseCase
import com.cybozu.garoon.mobile.slash.basic.BasicAuthenticationError
import com.cybozu.garoon.mobile.slash.basic.LoadBasicAuthStepParamUseCase
import com.cybozu.garoon.mobile.slash.basic.RefreshSessionWithNewBasicAuthUseCase
import com.cybozu.garoon.mobile.slash.datasource.database.AccountProvider
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParam
import com.cybozu.garoon.mobile.slash.datasource.network.ServerError
import com.cybozu.garoon.mobile.slash.reauthentication.GetAccountProviderUseCase
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class BasicAuthenticationViewModel @Inject constructor(
    loadAuthStepParamUseCase: LoadBasicAuthStepParamUseCase,
    private val authStepUseCase: BasicAuthStepUseCase,
    private val resetConfigurationUseCase: Lazy<ResetConfigurationUseCase>,
    private val refreshSessionWithNewBasicAuthUseCase: Provider<RefreshSessionWithNewBasicAuthUseCase>,
    private val getAccountProviderUseCase: GetAccountProviderUseCase,
) : ViewModel() {
    /**
     * Loaded once at construction and reused by every attempt; its url seeds the domain of the
     * initial input.
     */
    private val authStepParam: AuthStepParam.BasicAuth = loadAuthStepParamUseCase.invoke()

    private val _logoutComplete = MutableStateFlow(false)
    private val _input = MutableStateFlow(
        BasicAuthenticationInput.Empty.copy(domain = authStepParam.url),
    )
    /**
     * Null until the first attempt and again after stepProceeded; otherwise holds the latest
     * Loading, Success or Error from mapToAuthResult.
     */
    private val _authResult = MutableStateFlow<AuthResult?>(value = null)
    val uiState: StateFlow<BasicAuthenticationUiState> = combineState(
        initialValue = BasicAuthenticationUiState.Empty,
        flow1 = _input,
        flow2 = _authResult,
        flow3 = _logoutComplete,
    ) { input, authResult, logoutComplete ->
        BasicAuthenticationUiState(input, authResult, logoutComplete)
    }

    fun updateUsername(username: String) {
        _input.update { it.copy(username = username) }
    }

    fun updatePassword(password: String) {
        _input.update { it.copy(password = password) }
    }

    /**
     * Clears the result to null; the submitted guards in verify and reauthenticate read this same
     * value.
     */
    fun stepProceeded() {
        _authResult.value = null
    }

    fun verify() {
        // While the current result counts as submitted, a repeated call returns without launching
        // a second attempt.
        if (_authResult.value.submitted) return

        // Credentials are read before launching, so the attempt uses the values at call time even
        // if the user keeps typing.
        val username = _input.value.username
        val password = _input.value.password

        viewModelScope.launch {
            flow {
                emit(authStepUseCase(username, password, authStepParam))
            }.mapToAuthResult().collect {
                _authResult.value = it
            }
        }
    }

    fun reauthenticate() {
        if (_authResult.value.submitted) return

        val username = _input.value.username
        val password = _input.value.password

        viewModelScope.launch {
            flow {
                emit(authStepUseCase(username, password, authStepParam))
            }.map { step ->
                // A plain login step refreshes the session of the current account provider instead
                if (step == AuthStep.UsernamePasswordLogin) {
                    // For example, a Cybozu provider refreshes that account's session with the new
                    // credentials, a SAML provider yields the SAML step, and no provider yields
                    // ConnectionSetting.
                    when (val provider = getAccountProviderUseCase()) {
                        is AccountProvider.Cybozu -> {
                            refreshSessionWithNewBasicAuthUseCase.get().invoke(provider.cybozuAccount, username, password)
                        }
                        is AccountProvider.SamlIdp -> AuthStep.SAML
                        null -> AuthStep.ConnectionSetting
                    }
                } else {
                    step
                }
            }.mapToAuthResult().collect {
                _authResult.value = it
            }
        }
    }

    fun logout() {
        viewModelScope.launch {
            // The lazily provided use case is resolved on first use, and the flag is raised only
            // after the reset call returns.
            resetConfigurationUseCase.get().invoke()
            _logoutComplete.value = true
        }
    }

    /**
     * Lowers the flag so the state reads false until another logout completes.
     */
    fun resetLogout() {
        _logoutComplete.value = false
    }
}

/**
 * Emits Loading before upstream starts, wraps each step in Success, and turns an upstream
 * exception into one Error. Exceptions thrown while collecting downstream are not caught here. For
 * example, InvalidCredential becomes UsernamePasswordIncorrect, and any unlisted exception is
 * wrapped in AuthGeneralError.
 */
fun Flow<AuthStep>.mapToAuthResult(): Flow<AuthResult> {
  return map<AuthStep, AuthResult> {
    AuthResult.Success(it)
  }.onStart {
    emit(AuthResult.Loading)
  }.catch { error ->
    emit(
      AuthResult.Error(
        when (error) {
          ServerError.NotFound -> BasicAuthenticationUiError.DomainNotFound

          ServerError.NotWorkingService -> BasicAuthenticationUiError.NotWorkingService

          BasicAuthenticationError.InvalidCredential -> BasicAuthenticationUiError.UsernamePasswordIncorrect

          else -> AuthGeneralError(error)
        },
      ),
    )
  }
}
