/*
 * Drives the two-factor authentication screen by holding the entered token, the latest
 * authentication result and a logout flag in three state flows, which are combined into one UI
 * state. authenticate runs the step use case and publishes Loading, then Success or a typed error,
 * into the result flow. stepProceeded clears that result. logout resets the configuration before
 * raising the flag, and resetLogout lowers it again.
 */
package com.cybozu.garoon.mobile.feature.authentication.tfa

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cybozu.garoon.mobile.core.domain.usecase.ResetConfigurationUseCase
import com.cybozu.garoon.mobile.core.ui.flow.combineState
import com.cybozu.garoon.mobile.feature.authentication.AuthApiError
import com.cybozu.garoon.mobile.feature.authentication.AuthError
import com.cybozu.garoon.mobile.feature.authentication.AuthGeneralError
import com.cybozu.garoon.mobile.feature.authentication.AuthResult
import com.cybozu.garoon.mobile.feature.authentication.submitted
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep
import com.cybozu.garoon.mobile.slash.datasource.network.SlashApiError
import com.cybozu.garoon.mobile.slash.tfa.LoadTwoFactorAuthStepParamUseCase
import com.cybozu.garoon.mobile.slash.tfa.OneTimePasswordError
import com.cybozu.garoon.mobile.slash.tfa.TwoFactorAuthStepUseCase
import com.cybozu.garoon.mobile.slash.tfa.TwoFactorAuthenticationError
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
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
class TfaAuthenticationViewModel @Inject constructor(
    loadAuthStepParamUseCase: LoadTwoFactorAuthStepParamUseCase,
    private val authStepUseCase: TwoFactorAuthStepUseCase,
    private val resetConfigurationUseCase: Lazy<ResetConfigurationUseCase>
) : ViewModel() {
    /**
     * Loaded once at construction; its url seeds the input's domain below.
     */
    private val stepParam = loadAuthStepParamUseCase()
    private val _logoutComplete = MutableStateFlow(false)
    private val _input = MutableStateFlow(TfaAuthenticationInput.Empty.copy(domain = stepParam.url))
    private val _authResult = MutableStateFlow<AuthResult?>(null)

    val uiState: StateFlow<TfaAuthenticationUiState> = combineState(
        initialValue = TfaAuthenticationUiState.Empty,
        flow1 = _input,
        flow2 = _authResult,
        flow3 = _logoutComplete
    ) { input, result, logout ->
        TfaAuthenticationUiState(input, result, logout)
    }

    fun updateToken(token: String) {
        _input.update { it.copy(token = token) }
    }

    fun stepProceeded() {
        _authResult.value = null
    }

    fun authenticate(token: String) {
        // Skips a new request while the current result counts as submitted, so repeated taps do
        // not start parallel calls.
        if (_authResult.value.submitted) return

        viewModelScope.launch {
            // Wrapping the single call in a flow lets an exception from the use case reach the
            // catch in mapToAuthResult instead of escaping the coroutine.
            flow { emit(authStepUseCase(token)) }
                .mapToAuthResult()
                .collect { _authResult.value = it }
        }
    }

    fun logout() {
        viewModelScope.launch {
            // The Lazy use case is first created here. The flag is set only after invoke returns,
            // so a throwing reset leaves it false.
            resetConfigurationUseCase.get().invoke()
            _logoutComplete.value = true
        }
    }

    fun resetLogout() {
        _logoutComplete.value = false
    }
}

/**
 * onStart emits Loading before the upstream call runs, so a successful step yields Loading then
 * Success. Because catch sits after map and onStart, an error from the call yields Loading then
 * Error.
 */
private fun Flow<AuthStep>.mapToAuthResult(): Flow<AuthResult> {
    return this
        .map<AuthStep, AuthResult> { AuthResult.Success(it) }
        .onStart { emit(AuthResult.Loading) }
        .catch {
            // The first matching type wins, and any exception not listed is wrapped as a general
            // error rather than rethrown.
            val authError: AuthError = when (it) {
                is TwoFactorAuthenticationError.InvalidCredentials ->
                    TfaAuthenticationUiError.UsernamePasswordIncorrect // Incorrect username and/or password.
                is TwoFactorAuthenticationError.LockedAccount ->
                    TfaAuthenticationUiError.LockedAccount
                is OneTimePasswordError ->
                    TfaAuthenticationUiError.OneTimePasswordIncorrect
                is SlashApiError ->
                    AuthApiError(
                        it.message,
                        it.type
                    )
                else -> AuthGeneralError(it)
            }
            // The error is emitted as a normal value, so the collector stores it in the result
            // flow like any other outcome.
            emit(AuthResult.Error(authError))
        }
}
