/*
 * Drives the username/password login step, keeping the form input, the latest authentication
 * result and a logout flag in three state flows that are combined into uiState. login runs the
 * auth step use case inside a flow that mapToAuthResult turns into Loading followed by Success or
 * Error, and each of these is stored as the result. logout resets the configuration before raising
 * the flag, which resetLogout lowers again; stepProceeded clears the result.
 */
package com.cybozu.garoon.mobile.feature.authentication.username_password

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
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParam
import com.cybozu.garoon.mobile.slash.datasource.network.SlashApiError
import com.cybozu.garoon.mobile.slash.username_password.LoadUsernamePasswordAuthStepParamUseCase
import com.cybozu.garoon.mobile.slash.username_password.UsernamePasswordAuthStepUseCase
import com.cybozu.garoon.mobile.slash.username_password.UsernamePasswordAuthenticationError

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
class UsernamePasswordLoginViewModel @Inject constructor(
    loadAuthStepParamUseCase: LoadUsernamePasswordAuthStepParamUseCase,
    private val authStepUseCase: UsernamePasswordAuthStepUseCase,
    private val resetConfigurationUseCase: Lazy<ResetConfigurationUseCase>,
) : ViewModel() {
    /**
     * Loaded once at construction; it seeds the input below and is passed unchanged to every login
     * call.
     */
    private val authStepParam: AuthStepParam.UsernamePasswordLogin = loadAuthStepParamUseCase()

    private val _logoutComplete: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * A non-blank preset username locks the field: "alice" gives canEditUsername false and
     * username "alice", while null gives an editable, empty field.
     */
    private val _input = MutableStateFlow(
        UsernamePasswordLoginInput.Empty.copy(
            canEditUsername = authStepParam.username.isNullOrBlank(),
            username = authStepParam.username.orEmpty(),
            domain = authStepParam.url
        )
    )
    private val _authResult: MutableStateFlow<AuthResult?> = MutableStateFlow(null)

    val uiState: StateFlow<UsernamePasswordLoginUiState> = combineState(
        initialValue = UsernamePasswordLoginUiState.Empty,
        flow1 = _input,
        flow2 = _authResult,
        flow3 = _logoutComplete
    ) { input, authResult, logoutComplete ->
        UsernamePasswordLoginUiState(
            input = input,
            authResult = authResult,
            logout = logoutComplete
        )
    }

    fun updateUsername(username: String) {
        // Edits are dropped when the username came preset from the step parameters.
        if (_input.value.canEditUsername) {
            _input.update { it.copy(username = username) }
        }
    }

    fun updatePassword(password: String) {
        _input.update { it.copy(password = password) }
    }

    fun stepProceeded() {
        _authResult.value = null
    }

    fun login() {
        // While the current result reports submitted, further calls return without launching
        // another request.
        if (_authResult.value.submitted) return

        viewModelScope.launch {
            // Wrapping the call in a flow lets mapToAuthResult emit Loading first and convert a
            // thrown error into an Error result.
            flow {
                emit(
                    authStepUseCase(
                        username = _input.value.username,
                        password = _input.value.password,
                        authStepParam = authStepParam
                    )
                )
            }
                .mapToAuthResult()
                .collect { result -> _authResult.value = result }
        }
    }

    fun logout() {
        viewModelScope.launch {
            // The flag is raised only after the reset returns, so an exception from the reset
            // leaves the flag false.
            resetConfigurationUseCase.get().invoke()
            _logoutComplete.value = true
        }
    }

    fun resetLogout() {
        _logoutComplete.value = false
    }
}

/**
 * Emits Loading before the upstream starts, then one Success for each AuthStep; if the upstream
 * throws, it emits a single Error and the flow completes.
 */
fun Flow<AuthStep>.mapToAuthResult() = map<AuthStep, AuthResult> {
    AuthResult.Success(it)
}.onStart {
    emit(AuthResult.Loading)
}.catch {
    // Credential and lock failures map to screen-specific errors, SlashApiError keeps its message
    // and type, and any other throwable is wrapped in AuthGeneralError.
    val error: AuthError = when (it) {
        is UsernamePasswordAuthenticationError.InvalidCredentials -> UsernamePasswordLoginAuthenticationUiError.UsernamePasswordIncorrect
        is UsernamePasswordAuthenticationError.LockedAccount -> UsernamePasswordLoginAuthenticationUiError.LockedAccount
        is SlashApiError -> AuthApiError(it.message, it.type)
        else -> AuthGeneralError(it)
    }

    emit(AuthResult.Error(error))
}
