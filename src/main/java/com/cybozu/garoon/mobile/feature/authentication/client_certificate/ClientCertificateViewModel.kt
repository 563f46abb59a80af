/*
 * Drives client certificate setup: importing a setting file from a Uri, verifying or re-verifying
 * the certificate with a PFX password, and logging out. Each of four MutableStateFlows holds one
 * part of the screen state, and combineState merges them into uiState. Authentication runs as a
 * flow that mapToAuthResult turns into Loading, then Success or Error, and each value is written
 * to _authResult. verify and reauthenticate return early while _authResult.value.submitted is
 * true, and stepProceeded sets the result back to null.
 */
package com.cybozu.garoon.mobile.feature.authentication.client_certificate

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cybozu.garoon.mobile.core.domain.repository.WebStorageRepository
import com.cybozu.garoon.mobile.core.domain.usecase.ResetConfigurationUseCase
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher
import com.cybozu.garoon.mobile.core.ui.flow.combineState
import com.cybozu.garoon.mobile.feature.authentication.AuthApiError
import com.cybozu.garoon.mobile.feature.authentication.AuthGeneralError
import com.cybozu.garoon.mobile.feature.authentication.AuthResult
import com.cybozu.garoon.mobile.feature.authentication.submitted
import com.cybozu.garoon.mobile.slash.GetSlashAuthStateUseCase
import com.cybozu.garoon.mobile.slash.SlashAuthState
import com.cybozu.garoon.mobile.slash.client_certificate.ClientCertificateAuthStepUseCase
import com.cybozu.garoon.mobile.slash.client_certificate.ClientCertificateVerificationError
import com.cybozu.garoon.mobile.slash.client_certificate.LoadClientCertificateAuthStepParamUseCase
import com.cybozu.garoon.mobile.slash.cybozu_setting.CheckCybozuSettingUpdatableUseCase
import com.cybozu.garoon.mobile.slash.cybozu_setting.CybozuSetting
import com.cybozu.garoon.mobile.slash.cybozu_setting.CybozuSettingParseError
import com.cybozu.garoon.mobile.slash.cybozu_setting.CybozuSettingUpdateError
import com.cybozu.garoon.mobile.slash.cybozu_setting.LoadCybozuSettingUseCase
import com.cybozu.garoon.mobile.slash.cybozu_setting.SetupCybozuSettingAuthStepUseCase
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep
import com.cybozu.garoon.mobile.slash.datasource.network.ServerError
import com.cybozu.garoon.mobile.slash.datasource.network.SlashApiError
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Emits Loading first, wraps each AuthStep in Success, and turns any exception thrown upstream
 * into a single Error, after which the flow ends.
 */
private fun Flow<AuthStep>.mapToAuthResult(): Flow<AuthResult> {
    // The explicit type arguments make the result a Flow<AuthResult>, so onStart and catch can
    // emit Loading and Error into the same stream.
    return this.map<AuthStep, AuthResult> { AuthResult.Success(it) }
        .onStart { emit(AuthResult.Loading) }
        .catch {
            emit(
                AuthResult.Error(
                    when {
                        // The branches are tried in order and the first match wins. The three
                        // specific errors are compared by equality before the SlashApiError type
                        // check, so a value that is also a SlashApiError still gets its specific
                        // UI error.
                        it == ServerError.NotWorkingService -> {
                            ClientCertificateAuthenticationUiError.NotWorkingService
                        }

                        it == ClientCertificateVerificationError.InvalidCertificate -> {
                            ClientCertificateAuthenticationUiError.InvalidCertificate
                        }

                        it == ClientCertificateVerificationError.Expired -> {
                            ClientCertificateAuthenticationUiError.Expired
                        }

                        // Any other API error keeps its message and type for display.
                        it is SlashApiError -> {
                            AuthApiError(
                                message = it.message,
                                type = it.type,
                            )
                        }

                        else -> {
                            // Unrecognised exceptions are wrapped unchanged.
                            AuthGeneralError(it)
                        }
                    }
                )
            )
        }
}

/**
 * The dependencies wrapped in dagger Lazy are only created when get() is first called in verify,
 * reauthenticate or logout.
 */
@HiltViewModel
class ClientCertificateViewModel @Inject constructor(
    getSlashAuthStateUseCase: GetSlashAuthStateUseCase,
    private val loadCybozuSettingUseCase: LoadCybozuSettingUseCase,
    private val checkCybozuSettingUpdatableUseCase: CheckCybozuSettingUpdatableUseCase,
    private val setupCybozuSettingAuthStepUseCase: SetupCybozuSettingAuthStepUseCase,
    internal val reauthenticationLauncher: ReauthenticationLauncher,
    internal val loadAuthStepUseCase: Lazy<LoadClientCertificateAuthStepParamUseCase>,
    internal val authStepUseCase: Lazy<ClientCertificateAuthStepUseCase>,
    private val resetConfigurationUseCase: Lazy<ResetConfigurationUseCase>,
    internal val webStorageRepository: WebStorageRepository,
) : ViewModel() {

    /**
     * Becomes true only after logout has finished resetting the configuration, and false again
     * through resetLogout. It reaches the screen as uiState.logout.
     */
    private val logoutComplete = MutableStateFlow(false)
    private val _input = MutableStateFlow(ClientCertificateInput.Empty)
    /**
     * Nothing sets this back to Loading, so a second import keeps showing the previous result
     * until it finishes.
     */
    private val _importResult = MutableStateFlow<CybozuSettingImportResult>(CybozuSettingImportResult.Loading)
    internal val _authResult = MutableStateFlow<AuthResult?>(null)
    /**
     * The four flows must be passed in the same order as the ClientCertificateUiState constructor
     * parameters, because the constructor itself is the transform.
     */
    val uiState = combineState(
        flow1 = _input,
        flow2 = _importResult,
        flow3 = _authResult,
        flow4 = logoutComplete,
        initialValue = ClientCertificateUiState.Empty,
        transform = ::ClientCertificateUiState,
    )

    init {
        // Login state is read once at construction; later changes are not reflected in the input.
        // A signed-in user importing a setting is updating the certificate.
        val isLoggedIn = getSlashAuthStateUseCase() == SlashAuthState.LoggedIn
        _input.update { it.copy(requireCertificateUpdate = isLoggedIn) }
    }

    /**
     * Any exception other than the two caught below is not turned into a result, so _importResult
     * keeps its previous value.
     */
    fun importCybozuSetting(uri: Uri) {
        viewModelScope.launch {
            _importResult.value = try {
                val cybozuSetting = loadCybozuSettingUseCase(uri)
                // The environment is copied before the updatable check, so it stays in the input
                // even if that check then fails.
                if (cybozuSetting is CybozuSetting.ClientCertificateContains) {
                    _input.update {
                        it.copy(environment = cybozuSetting.environment)
                    }
                }
                // If this throws, the auth step setup below is skipped.
                checkCybozuSettingUpdatableUseCase(cybozuSetting)
                val authStepStatus = setupCybozuSettingAuthStepUseCase(cybozuSetting)
                CybozuSettingImportResult.Success(authStepStatus)
            } catch (e: CybozuSettingParseError) {
                CybozuSettingImportResult.Failure(CybozuSettingImportError.InvalidFile)
            } catch (e: CybozuSettingUpdateError) {
                CybozuSettingImportResult.Failure(CybozuSettingImportError.UpdateFailure)
            }
        }
    }

    /**
     * Only stores the value for the screen. verify and reauthenticate take the password as a
     * parameter rather than reading it from here.
     */
    fun updatePfxPassword(pfxPassword: String) {
        _input.update { it.copy(pfxPassword = pfxPassword) }
    }

    fun verify(pfxPassword: String) {
        if (_authResult.value.submitted) {
            return
        }

        viewModelScope.launch {
            flow {
                // get() fetches the instance from Lazy, and the second call invokes the use case.
                // Loading the parameter inside the flow means its failures also become an Error
                // result.
                val authStepParam = loadAuthStepUseCase.get()()
                emit(authStepUseCase.get()(pfxPassword, authStepParam))
            }
                .mapToAuthResult()
                .collect { authResult -> _authResult.value = authResult }
        }
    }

    /**
     * Works like verify, except that a Success is handed to the reauthentication launcher instead
     * of being published at once. Unless the launcher runs the callback, _authResult stays at
     * Loading.
     */
    fun reauthenticate(pfxPassword: String) {
        if (_authResult.value.submitted) {
            return
        }

        viewModelScope.launch {
            flow {
                val authStepParam = loadAuthStepUseCase.get()()
                emit(authStepUseCase.get()(pfxPassword, authStepParam))
            }
                .mapToAuthResult()
                .collect { authResult ->
                    if (authResult is AuthResult.Success) {
                        reauthenticationLauncher.recoverClientCertificate {
                            // The stored client certificate preferences are cleared before Success
                            // is published, so the screen only sees success after clearing.
                            webStorageRepository.clearClientCertPreferences()
                            _authResult.value = authResult
                        }
                    } else {
                        _authResult.value = authResult
                    }
                }
        }
    }

    fun logout() {
        viewModelScope.launch {
            // The completion flag is raised only after the reset returns. If the reset throws, the
            // flag stays false.
            resetConfigurationUseCase.get()()
            logoutComplete.emit(true)
        }
    }

    fun resetLogout() {
        viewModelScope.launch {
            logoutComplete.emit(false)
        }
    }

    /**
     * Setting null returns the result to its initial value, which the submitted check in verify
     * and reauthenticate reads.
     */
    fun stepProceeded() {
        _authResult.value = null
    }
}
