package com.cybozu.garoon.mobile.feature.authentication.tfa

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cybozu.garoon.mobile.core.domain.usecase.ResetConfigurationUseCase
import com.cybozu.garoon.mobile.core.ui.flow.combineState
import com.cybozu.garoon.mobile.feature.authentication.AuthResult
import com.cybozu.garoon.mobile.feature.authentication.submitted
import com.cybozu.garoon.mobile.slash.tfa.LoadTwoFactorAuthStepParamUseCase
import com.cybozu.garoon.mobile.slash.tfa.TwoFactorAuthStepUseCase
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TfaAuthenticationViewModel @Inject constructor(
    loadAuthStepParamUseCase: LoadTwoFactorAuthStepParamUseCase,
    private val authStepUseCase: TwoFactorAuthStepUseCase,
    private val resetConfigurationUseCase: Lazy<ResetConfigurationUseCase>
) : ViewModel() {
    private val stepParam = loadAuthStepParamUseCase()
    private val _logoutComplete = MutableStateFlow(false)
    private val _input = MutableStateFlow(TfaAuthenticationInput.empty.copy(url = stepParam.url))
    private val _authResult = MutableStateFlow<AuthResult?>(null)

    val uiState: StateFlow<TfaAuthenticationUiState> = combineState(
        initialValue = TfaAuthenticationUiState.empty,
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
        // Returns early while the current result reports submitted; stepProceeded clears the
        // result so another attempt can go through.
        if (_authResult.value.submitted) return

        viewModelScope.launch {
            flow { emit(authStepUseCase(token)) }
                .mapToAuthResult()
                .collect { _authResult.value = it }
        }
    }

    fun logout() {
        viewModelScope.launch {
            // dagger.Lazy defers creating the reset use case until the first logout.
            resetConfigurationUseCase.get().invoke()
            // Set only after the reset finishes, so observers never see logout complete before
            // configuration is cleared.
            _logoutComplete.value = true
        }
    }

    /**
     * The flag stays true until this call, so the screen should reset it after handling logout.
     */
    fun resetLogout() {
        _logoutComplete.value = false
    }
}
