/*
 * Drives the SAML sign-in screen by keeping five mutable flows and merging them into one UI state.
 * The flows hold the identity-provider login result, the server authentication result, whether an
 * IdP login launch is requested, whether Chrome is available and whether logout finished. A
 * successful IdP login result starts authentication with its code verifier and one-time token.
 * mapToAuthResult turns that outcome into Loading, then Success or Error. Each flag stays set
 * until the screen clears it through idpLoginChallenged, stepProceeded or resetLogout.
 */
package com.cybozu.garoon.mobile.feature.authentication.saml

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cybozu.garoon.mobile.core.domain.usecase.ResetConfigurationUseCase
import com.cybozu.garoon.mobile.core.ui.flow.combineState
import com.cybozu.garoon.mobile.feature.authentication.AuthApiError
import com.cybozu.garoon.mobile.feature.authentication.AuthError
import com.cybozu.garoon.mobile.feature.authentication.AuthGeneralError
import com.cybozu.garoon.mobile.feature.authentication.AuthResult
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParam
import com.cybozu.garoon.mobile.slash.datasource.network.SlashApiError
import com.cybozu.garoon.mobile.slash.saml.CodeVerifier
import com.cybozu.garoon.mobile.slash.saml.GetChromeAvailableUseCase
import com.cybozu.garoon.mobile.slash.saml.LoadSAMLAuthStepParamUseCase
import com.cybozu.garoon.mobile.slash.saml.SAMLAuthStepUseCase
import com.cybozu.garoon.mobile.slash.saml.SAMLAuthenticationUpdateError
import com.cybozu.garoon.mobile.slash.saml.SAMLIdpLoginContract
import com.cybozu.garoon.mobile.slash.saml.SAMLIdpLoginResult
import com.cybozu.garoon.mobile.slash.saml.SAMLSupportProduct
import com.cybozu.garoon.mobile.slash.username_password.SaveUsernamePasswordAuthStepParamUseCase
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
import kotlinx.coroutines.launch

@HiltViewModel
class SAMLAuthenticationViewModel @Inject constructor(
    loadAuthStepParamUseCase: LoadSAMLAuthStepParamUseCase,
    private val getChromeAvailableUseCase: GetChromeAvailableUseCase,
    private val authStepUseCase: SAMLAuthStepUseCase,
    private val saveUsernamePasswordAuthStepParamUseCase: SaveUsernamePasswordAuthStepParamUseCase,
    private val resetConfigurationUseCase: Lazy<ResetConfigurationUseCase>
) : ViewModel() {

    /**
     * Loaded once at construction; both the IdP contract URL and the username/password fallback
     * reuse these parameters.
     */
    private val authStepParam: AuthStepParam.SAML = loadAuthStepParamUseCase()

    val samlIdpContract = SAMLIdpLoginContract(authStepParam.url, SAMLSupportProduct.Garoon)
    private val _idpLoginResult = MutableStateFlow<SAMLIdpLoginResult?>(null)
    private val _authResult = MutableStateFlow<AuthResult?>(null)
    /**
     * Starts true so a login launch is requested as soon as the screen reads the state;
     * idpLoginChallenged clears it so the launch is not repeated.
     */
    private val _idpLoginChallenge = MutableStateFlow(true)
    private val _isChromeAvailable = MutableStateFlow(getChromeAvailableUseCase())
    private val _logoutComplete = MutableStateFlow(false)

    /**
     * The initial value repeats the flows' starting values, with idpLoginChallenge true and Chrome
     * availability from the first check, so the state read before any emission agrees with them.
     */
    val uiState: StateFlow<SAMLAuthenticationUiState> = combineState(
        initialValue = SAMLAuthenticationUiState(
            idpLoginChallenge = true, isChromeAvailable = _isChromeAvailable.value
        ),
        flow1 = _idpLoginResult,
        flow2 = _authResult,
        flow3 = _idpLoginChallenge,
        flow4 = _isChromeAvailable,
        flow5 = _logoutComplete
    ) { loginResult, authResult, idpLoginChallenge, isChromeAvailable, logoutComplete ->
        SAMLAuthenticationUiState(
            loginResult, authResult, idpLoginChallenge, isChromeAvailable, logoutComplete
        )
    }

    /**
     * Every result is stored for the UI, but only Success starts server authentication.
     */
    fun onLoginResult(result: SAMLIdpLoginResult) {
        _idpLoginResult.value = result

        if (result is SAMLIdpLoginResult.Success) {
            authenticate(result.codeVerifier, result.oneTimeToken)
        }
    }

    fun loginIdp() {
        // Availability is rechecked on each call; if Chrome is still unavailable, no login launch
        // is requested and the flag keeps its previous value.
        _isChromeAvailable.value = getChromeAvailableUseCase()
        if (_isChromeAvailable.value) {
            _idpLoginChallenge.value = true
        }
    }

    fun idpLoginChallenged() {
        _idpLoginChallenge.value = false
    }

    /**
     * _logoutComplete turns true only after the configuration reset returns, and stays true until
     * resetLogout.
     */
    fun logout() {
        viewModelScope.launch {
            val resetConfigurationUseCase = resetConfigurationUseCase.get()
            resetConfigurationUseCase()
            _logoutComplete.value = true
        }
    }

    fun resetLogout() {
        _logoutComplete.value = false
    }

    /**
     * Clears the handled result and requests a new IdP login launch.
     */
    fun stepProceeded() {
        _authResult.value = null
        _idpLoginChallenge.value = true
    }

    /**
     * Saves the same URL and session protection configuration with a null second argument, then
     * reports success with the UsernamePasswordLogin step.
     */
    fun loginWithoutSAML() {
        viewModelScope.launch {
            saveUsernamePasswordAuthStepParamUseCase(
                authStepParam.url, null, authStepParam.sessionProtectionConfiguration
            )
            _authResult.value = AuthResult.Success(AuthStep.UsernamePasswordLogin)
        }
    }

    /**
     * Wraps the single suspend call in a flow so mapToAuthResult supplies Loading first and turns
     * a thrown exception into an Error, so _authResult sees Loading and then Success or Error.
     */
    private fun authenticate(codeVerifier: CodeVerifier, oneTimeToken: String) {
        viewModelScope.launch {
            flow {
                val res = authStepUseCase(codeVerifier, oneTimeToken)
                emit(res)
            }.mapToAuthResult().collect {
                _authResult.value = it
            }
        }
    }
}

/**
 * Maps each step to Success and emits Loading before upstream starts; a thrown error becomes one
 * final Error emission, after which the flow completes.
 */
internal fun Flow<AuthStep>.mapToAuthResult(): Flow<AuthResult> =
    map<AuthStep, AuthResult> {
        AuthResult.Success(it)
    }.onStart {
        emit(AuthResult.Loading)
    }.catch { cause ->
        val authError: AuthError =
            when {
                // Compared with == rather than is, so only an equal value becomes the
                // screen-specific DifferentUser error.
                cause == SAMLAuthenticationUpdateError.DifferentUser ->
                    SAMLAuthenticationUiError.DifferentUser

                // Slash API failures keep their message and type; any other exception is wrapped
                // as a general error.
                cause is SlashApiError -> AuthApiError(cause.message, cause.type)
                else -> AuthGeneralError(cause)
            }
        emit(AuthResult.Error(authError))
    }
