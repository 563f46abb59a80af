package com.cybozu.garoon.mobile.feature.authentication.password_reset

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cybozu.garoon.mobile.core.domain.usecase.ResetConfigurationUseCase
import com.cybozu.garoon.mobile.core.ui.flow.combineState
import com.cybozu.garoon.mobile.feature.authentication.AuthResult
import com.cybozu.garoon.mobile.feature.authentication.getSubmitted
import com.cybozu.garoon.mobile.slash.password_reset.LoadPasswordResetAuthStepParamUseCase
import com.cybozu.garoon.mobile.slash.password_reset.PasswordResetAuthStepUseCase

import dagger.Lazy

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PasswordResetViewModel @Inject constructor(
    private val loadAuthStepParamUseCase: LoadPasswordResetAuthStepParamUseCase,
    private val authStepUseCase: PasswordResetAuthStepUseCase,
    private val resetConfigurationUseCase: Lazy<ResetConfigurationUseCase>,
) : ViewModel() {

    private val _logoutComplete = MutableStateFlow(false)
    private val _input = MutableStateFlow(PasswordResetInput.empty)
    private val _authResult = MutableStateFlow<AuthResult?>(null)

    val uiState: StateFlow<PasswordResetUiState> = combineState(
        initialValue = PasswordResetUiState.empty,
        _input,
        _authResult,
        _logoutComplete,
    ) { input, authResult, logoutComplete ->
        PasswordResetUiState(
            input = input,
            authResult = authResult,
            isLogoutComplete = logoutComplete,
        )
    }

    fun updateNewPassword(password: String) = _input.update { it.copy(newPassword = password) }
    fun updateConfirmationPassword(password: String) =
        _input.update { it.copy(confirmationPassword = password) }

    fun reset(
        newPassword: String,
        confirmationPassword: String,
    ) {
        // Ignore repeated submissions while a result is already submitted
        if (_authResult.value.getSubmitted()) {
            return
        }
        viewModelScope.launch {
            flow {
                // Loaded inside the flow, so each submission fetches its own auth param.
                val authParam = loadAuthStepParamUseCase()
                val result = authStepUseCase(
                    newPassword = newPassword,
                    confirmationPassword = confirmationPassword,
                    authParam = authParam,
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

    /**
     * StateFlow drops a write equal to its current value, so the flag must go back to false before
     * a later logout can emit true again.
     */
    fun resetLogout() {
        _logoutComplete.value = false
    }

    /**
     * Call after the UI has handled the result; this returns authResult to its initial null.
     */
    fun stepProceeded() {
        _authResult.value = null
    }
}
