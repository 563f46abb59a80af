/*
 * Runs reauthentication. It listens to the reauthentication requests exposed through the delegated
 * receiver, debounces them, and picks a recovery path for each Launch request by its cause.
 * Results are published through uiState as Idling, Next(step), Failure or Abort, and success and
 * abort also report to the receiver with finish(true) or finish(false). The use cases wrapped in
 * Provider are only created through get() when a path needs them. The screen then calls next,
 * success, abort, logout or idling to move the state on after each step.
 */
package com.cybozu.garoon.mobile.feature.authentication.reauthentication

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthStateRepository
import com.cybozu.garoon.mobile.core.domain.usecase.ResetConfigurationUseCase
import com.cybozu.garoon.mobile.core.model.auth.AuthRecoverableError
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationReceiver
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationRequest
import com.cybozu.garoon.mobile.feature.authentication.AuthApiError
import com.cybozu.garoon.mobile.feature.authentication.AuthError
import com.cybozu.garoon.mobile.feature.authentication.AuthGeneralError
import com.cybozu.garoon.mobile.slash.datasource.database.AccountProvider
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep
import com.cybozu.garoon.mobile.slash.datasource.network.SlashApiError
import com.cybozu.garoon.mobile.slash.reauthentication.GetAccountProviderUseCase
import com.cybozu.garoon.mobile.slash.reauthentication.ReauthenticateWithNewClientCertificateUseCase
import com.cybozu.garoon.mobile.slash.reauthentication.RefreshSessionUseCase
import com.cybozu.garoon.mobile.slash.reauthentication.SetupReauthenticationAuthStepUseCase
import com.cybozu.garoon.mobile.slash.username_password.UsernamePasswordAuthenticationError
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

@OptIn(FlowPreview::class)
@HiltViewModel
class ReauthenticationViewModel @Inject constructor(
    private val authStateRepository: AuthStateRepository,
    private val getAccountProviderUseCase: GetAccountProviderUseCase,
    private val setupReauthenticationAuthStepUseCase: SetupReauthenticationAuthStepUseCase,
    private val reauthenticateWithNewClientCertificateUseCase: Provider<ReauthenticateWithNewClientCertificateUseCase>,
    private val refreshSessionUseCase: Provider<RefreshSessionUseCase>,
    private val resetConfigurationUseCase: Provider<ResetConfigurationUseCase>,
    receiver: ReauthenticationReceiver,
) : ViewModel(),
    ReauthenticationReceiver by receiver {
    /**
     * Starts as Idling, and only this class writes to it. Observers see the read-only uiState
     * view.
     */
    private val _uiState: MutableStateFlow<ReauthenticationUiState> =
        MutableStateFlow(ReauthenticationUiState.Idling)
    val uiState: StateFlow<ReauthenticationUiState> = _uiState.asStateFlow()

    init {
        // The collector lives as long as viewModelScope, so requests are handled until the
        // ViewModel is cleared.
        viewModelScope.launch {
            // Requests that arrive less than DEBOUNCE_TIME apart collapse into the last one. For
            // example, three Launch requests sent 100 ms apart start one recovery, 500 ms after
            // the third. Requests that are not Launch are ignored.
            reauthenticationRequest
                .debounce(DEBOUNCE_TIME)
                .collect { request ->
                    if (request is ReauthenticationRequest.Launch) {
                        // The auth state is marked as needing an update before any recovery path
                        // runs.
                        authStateRepository.setRequireUpdate()
                        when (val it = request.cause) {
                            // refreshSession starts its own coroutine, so the collector does not
                            // wait for it.
                            AuthRecoverableError.SessionExpired -> refreshSession()
                            AuthRecoverableError.BasicAuthenticationRequired -> {
                                val step = AuthStep.BasicAuth
                                // The step is set up before the UI is told to move to it.
                                setupReauthenticationAuthStepUseCase(step)
                                _uiState.value = ReauthenticationUiState.Next(step)
                            }

                            // This is a suspend call, so the collector waits for it to finish
                            // before it takes the next request.
                            AuthRecoverableError.ClientCertificateUpdated ->
                                reauthenticateWithNewClientCertificate()
                        }
                    }
                }
        }
    }

    /**
     * Picks where to resume from the account provider. A Cybozu account gets a session refresh, a
     * SAML provider resumes at the SAML step, and no provider resumes at the connection settings.
     * Complete finishes with success; any other step is set up and emitted as Next.
     */
    fun refreshSession() {
        viewModelScope.launch {
            try {
                val accountProvider = getAccountProviderUseCase()
                val resume: AuthStep = when (accountProvider) {
                    is AccountProvider.Cybozu -> refreshSessionUseCase.get().invoke(
                        accountProvider.cybozuAccount,
                    )

                    is AccountProvider.SamlIdp -> AuthStep.SAML
                    null -> AuthStep.ConnectionSetting
                }

                if (resume == AuthStep.Complete) {
                    success()
                } else {
                    setupReauthenticationAuthStepUseCase(resume)
                    _uiState.value = ReauthenticationUiState.Next(resume)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (error: Throwable) {
                val failure = mapToReauthenticationAuthUiError(error)
                _uiState.value = ReauthenticationUiState.Failure(failure)
            }
        }
    }

    /**
     * Unlike refreshSession, this emits Next without calling setupReauthenticationAuthStepUseCase
     * first.
     */
    private suspend fun reauthenticateWithNewClientCertificate() {
        try {
            val resume = reauthenticateWithNewClientCertificateUseCase.get().invoke()

            if (resume == AuthStep.Complete) {
                success()
            } else {
                _uiState.value = ReauthenticationUiState.Next(resume)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (error: Throwable) {
            val failure = mapToReauthenticationAuthUiError(error)
            _uiState.value = ReauthenticationUiState.Failure(failure)
        }
    }

    /**
     * Complete goes through success so the receiver is notified. Any other step only updates the
     * UI state.
     */
    fun next(step: AuthStep) {
        if (step == AuthStep.Complete) {
            success()
        } else {
            _uiState.value = ReauthenticationUiState.Next(step)
        }
    }

    /**
     * The auth state is refreshed and the receiver is told the attempt succeeded before the state
     * returns to Idling.
     */
    fun success() {
        authStateRepository.refreshAuthState()

        finish(true)
        _uiState.value = ReauthenticationUiState.Idling
    }

    /**
     * abort runs only after the configuration reset has finished, in the same coroutine.
     */
    fun logout() {
        viewModelScope.launch {
            resetConfigurationUseCase.get().invoke()
            abort()
        }
    }

    fun abort() {
        finish(false)
        _uiState.value = ReauthenticationUiState.Abort
    }

    fun idling() {
        _uiState.value = ReauthenticationUiState.Idling
    }

    /**
     * A locked account maps to its own UI error, a SlashApiError keeps its message and type, and
     * anything else is wrapped as a general error.
     */
    private fun mapToReauthenticationAuthUiError(error: Throwable): AuthError =
        when (error) {
            is UsernamePasswordAuthenticationError.LockedAccount -> {
                ReauthenticationAuthUiError.LockedAccount
            }

            is SlashApiError -> AuthApiError(error.message, error.type)
            else -> AuthGeneralError(error)
        }

    companion object {
        /**
         * In milliseconds, as debounce(Long) expects.
         */
        const val DEBOUNCE_TIME = 500L
    }
}
