/*
 * Drives the guide screen: it reads the FQDN from the navigation arguments and exposes it,
 * together with the latest auth result, as a StateFlow. On import it saves a secure-access URL for
 * the PFX step. importPfx sets a Success result naming ClientCertificatePfx, and stepProceeded
 * clears it back to null.
 */
package com.cybozu.garoon.mobile.feature.authentication.client_certificate_guide

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cybozu.garoon.mobile.feature.authentication.AuthResult
import com.cybozu.garoon.mobile.feature.authentication.connection_setting.GaroonInputDomain
import com.cybozu.garoon.mobile.slash.client_certificate_pfx.SaveClientCertificatePfxAuthStepParamUseCase
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class ClientCertificateGuideViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val saveClientCertificatePfxAuthStepParamUseCase:
        SaveClientCertificatePfxAuthStepParamUseCase
) : ViewModel() {
    /**
     * Read once at construction; throws if the navigation argument is missing.
     */
    private val _fqdn = savedStateHandle.getFQDN()

    private val _authResult = MutableStateFlow<AuthResult?>(null)

    /**
     * Pairs the fixed FQDN with each auth result; stateIn keeps this mapping alive for five
     * seconds after the last collector leaves.
     */
    val uiState: StateFlow<ClientCertificateGuideUiState> = _authResult.map {
        ClientCertificateGuideUiState(
            fqdn = _fqdn,
            authResult = it
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = initClientCertificateGuideUiState()
    )

    /**
     * Used before the first emission, so the screen sees the FQDN with no result yet.
     */
    private fun initClientCertificateGuideUiState() =
        ClientCertificateGuideUiState(
            fqdn = savedStateHandle.getFQDN()
        )

    fun importPfx() {
        viewModelScope.launch {
            val garoonInputDomain = GaroonInputDomain(
                value = fixSecureAccessFQDN(_fqdn),
                isFQDN = true
            )
            val inputURL = garoonInputDomain.createURL()
            // The result is published only after this save call returns.
            saveClientCertificatePfxAuthStepParamUseCase(inputURL)
            AuthResult.Success(
                authStep = AuthStep.ClientCertificatePfx
            ).let {
                _authResult.value = it
            }
        }
    }

    fun stepProceeded() {
        // Clears the result so uiState no longer carries the success set by importPfx.
        _authResult.value = null
    }

    // Inserts the "s" label after the first label unless it is already there
    private fun fixSecureAccessFQDN(fqdn: String): String {
        // For example, "garoon.example.com" becomes "garoon.s.example.com", while
        // "garoon.s.example.com" is returned unchanged.
        val labels = fqdn.split(".")
        if (labels[1] == "s") {
            return fqdn
        }
        val rest = labels.slice(1..labels.lastIndex).joinToString(".")
        return labels[0] + ".s." + rest
    }
}
