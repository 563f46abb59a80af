/*
 * Drives the connection-setting screen by keeping the user's domain input and the outcome of the
 * last connection attempt in two state flows, merged into one UI state. The input starts either
 * from a stored connection-setting parameter or empty, depending on a flag read from the saved
 * state. Calling detect runs the auth-step use case for the URL built from the input and turns its
 * outcome into Loading, then Success or Error. Once the screen has acted on a result,
 * stepProceeded clears it so that a new detection can run.
 */
package com.cybozu.garoon.mobile.feature.authentication.connection_setting

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cybozu.garoon.mobile.core.ui.flow.combineState
import com.cybozu.garoon.mobile.feature.authentication.AuthApiError
import com.cybozu.garoon.mobile.feature.authentication.AuthError
import com.cybozu.garoon.mobile.feature.authentication.AuthGeneralError
import com.cybozu.garoon.mobile.feature.authentication.AuthResult
import com.cybozu.garoon.mobile.feature.authentication.submitted
import com.cybozu.garoon.mobile.slash.connection_setting.ConnectionSettingAuthStepUseCase
import com.cybozu.garoon.mobile.slash.connection_setting.LoadConnectionSettingAuthStepParamUseCase
import com.cybozu.garoon.mobile.slash.connection_setting.URLIsNotCybozuDomain
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParam
import com.cybozu.garoon.mobile.slash.datasource.network.ServerError
import com.cybozu.garoon.mobile.slash.datasource.network.SlashApiError
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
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
class ConnectionSettingViewModel @Inject constructor(
    loadAuthStepParamUseCase: LoadConnectionSettingAuthStepParamUseCase,
    private val authStepUseCase: ConnectionSettingAuthStepUseCase,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Read once at construction, this flag decides both whether the stored parameter is loaded and
     * how the input field starts.
     */
    private val useCybozuSetting = savedStateHandle.useCybozuSetting()

    // The stored parameter is only loaded when the cybozu setting is used
    private val authStepParam: AuthStepParam.ConnectionSetting? =
        if (useCybozuSetting) loadAuthStepParamUseCase() else null

    private val _input = MutableStateFlow(initConnectionSettingInput())
    private val _authResult = MutableStateFlow<AuthResult?>(null)
    /**
     * Rebuilt whenever either the input or the result changes, with Empty given as the starting
     * value.
     */
    val uiState: StateFlow<ConnectionSettingUiState> = combineState(
        initialValue = ConnectionSettingUiState.Empty,
        flow1 = _input,
        flow2 = _authResult
    ) { input, result ->
        ConnectionSettingUiState(input = input, authResult = result)
    }

    private fun initConnectionSettingInput(): ConnectionSettingInput {
        // With the stored setting, the field starts with its host in FQDN mode and cannot be
        // edited. Otherwise it starts empty and editable.
        return ConnectionSettingInput(
            inputDomain = GaroonInputDomain(
                value = authStepParam?.url?.host.orEmpty(),
                isFQDN = useCybozuSetting
            ),
            canEditDomain = !useCybozuSetting
        )
    }

    fun updateDomain(inputValue: String) {
        _input.update { input ->
            input.copy(inputDomain = input.inputDomain.copy(value = inputValue))
        }
    }

    fun toggleInputMode(isFQDN: Boolean) {
        _input.update { input ->
            input.copy(inputDomain = input.inputDomain.copy(isFQDN = isFQDN))
        }
    }

    fun stepProceeded() {
        _authResult.value = null
    }

    /**
     * The formatted value replaces what the user typed. While the current result counts as
     * submitted, a call only updates the text and starts no request; stepProceeded clears that
     * state.
     */
    fun detect(inputDomain: GaroonInputDomain) {
        updateDomain(inputDomain.formattedValue)
        if (_authResult.value.submitted) {
            return
        }
        viewModelScope.launch {
            flow {
                val authStepResult =
                    authStepUseCase(inputDomain.createURL(), authStepParam)
                emit(authStepResult)
            }.mapToAuthResult().collect { authResult ->
                if (authResult is AuthResult.Error && authResult.cause is ConnectionSettingUiError.URLIsGaroonPackage) {
                    // Only the package-domain error is logged to analytics; every error, this one
                    // included, still reaches the UI state below.
                    Firebase.analytics.logEvent("input_package_domain_error", null)
                }

                _authResult.value = authResult
            }
        }
    }
}

/**
 * Each AuthStep becomes Success, and Loading is emitted first, so the UI sees Loading before any
 * success or error. A failure thrown by the use case call is mapped to an error result instead of
 * reaching the collector in detect.
 */
private fun Flow<AuthStep>.mapToAuthResult(): Flow<AuthResult> =
    map { demoSlashInfo ->
        AuthResult.Success(demoSlashInfo)
    }.onStart<AuthResult> {
        emit(AuthResult.Loading)
    }.catch { throwable ->
        val e: AuthError = when (throwable) {
            // NotFound and NotWorkingService are matched by equality as single values, while the
            // other branches match by type; anything unmatched is wrapped as a general error.
            ServerError.NotFound -> ConnectionSettingUiError.DomainNotFound
            ServerError.NotWorkingService -> ConnectionSettingUiError.NotWorkingService
            is SlashApiError -> AuthApiError(throwable.message, throwable.type)
            is URLIsNotCybozuDomain -> ConnectionSettingUiError.URLIsGaroonPackage
            else -> AuthGeneralError(throwable)
        }
        // The flow then completes, so on failure detect's collector receives Loading, then this
        // Error, and nothing more.
        emit(AuthResult.Error(e))
    }
