/*
 * Holds the password-reset screen's state in three mutable flows (typed input, latest
 * authentication result, logout flag), which are merged into one uiState. Submitting runs a cold
 * flow that loads the auth step parameter, calls the reset step with both passwords and maps the
 * outcome to Loading, then Success or Error, written into the result flow. Logout resets
 * configuration through a lazily resolved use case before raising the flag. resetLogout and
 * stepProceeded clear the flag and the result again.
 */
package com.cybozu.garoon.mobile.feature.authentication.password_reset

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
import com.cybozu.garoon.mobile.slash.password_reset.LoadPasswordResetAuthStepParamUseCase
import com.cybozu.garoon.mobile.slash.password_reset.PasswordResetAuthStepUseCase
import com.cybozu.garoon.mobile.slash.password_reset.ResettingError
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
class PasswordResetViewModel @Inject constructor(
    private val loadAuthStepParamUseCase: LoadPasswordResetAuthStepParamUseCase,
    private val authStepUseCase: PasswordResetAuthStepUseCase,
    private val resetConfigurationUseCase: Lazy<ResetConfigurationUseCase>,
) : ViewModel() {

    private val _logoutComplete = MutableStateFlow(false)
    private val _input = MutableStateFlow(PasswordResetInput.Empty)
    private val _authResult = MutableStateFlow<AuthResult?>(null)

    /**
     * Rebuilt from the latest value of all three flows, so a change to any one of them yields a
     * new PasswordResetUiState.
     */
    val uiState: StateFlow<PasswordResetUiState> = combineState(
        initialValue = PasswordResetUiState.Empty,
        _input,
        _authResult,
        _logoutComplete,
    ) { input, authResult, logoutComplete ->
        PasswordResetUiState(
            input = input,
            authResult = authResult,
            logout = logoutComplete,
        )
    }

    /**
     * update copies the current input, so changing one password keeps the other field as it was.
     */
    fun updateNewPassword(password: String) = _input.update { it.copy(newPassword = password) }
    fun updateConfirmationPassword(password: String) =
        _input.update { it.copy(confirmationPassword = password) }

    /**
     * The passwords come in as arguments rather than being read from _input.
     */
    fun reset(
        newPassword: String,
        confirmationPassword: String,
    ) {
        // Ignore repeated submissions while a result is already submitted
        if (_authResult.value.submitted) {
            return
        }
        viewModelScope.launch {
            // Cold flow: both use cases run only when collected below, and it emits exactly one
            // AuthStep.
            flow {
                val authParam = loadAuthStepParamUseCase()
                val result = authStepUseCase(
                    newPassword = newPassword,
                    confirmationPassword = confirmationPassword,
                    authStepParam = authParam,
                )
                emit(result)
            }.mapToAuthResult()
                .collect {
                    _authResult.value = it
                }
        }
    }

    fun logout() {
        viewModelScope.launch {
            resetConfigurationUseCase.get().invoke()
            // Set only after the reset finishes; if invoke throws, the flag stays false.
            _logoutComplete.value = true
        }
    }

    fun resetLogout() {
        // StateFlow skips equal values, so without clearing it a later logout would not emit true
        // again.
        _logoutComplete.value = false
    }

    fun stepProceeded() {
        _authResult.value = null
    }
}

private fun Flow<AuthStep>.mapToAuthResult(): Flow<AuthResult> {
    // The explicit type arguments widen the flow to AuthResult so onStart and catch can emit
    // Loading and Error.
    return map<AuthStep, AuthResult> {
        AuthResult.Success(it)
    }.onStart {
        // Emitted before the upstream block runs, so Loading shows while the use cases are in
        // progress.
        emit(AuthResult.Loading)
    }.catch { e ->
        val error: AuthError = when (e) {
            is ResettingError -> ResetPasswordAuthenticationUiError.InvalidPassword(e)
            is SlashApiError -> AuthApiError(e.message, e.type)
            else -> AuthGeneralError(e)
        }
        // catch covers failures from both use cases, so collect receives an Error instead of the
        // coroutine failing.
        emit(
            AuthResult.Error(error)
        )
    }
}
