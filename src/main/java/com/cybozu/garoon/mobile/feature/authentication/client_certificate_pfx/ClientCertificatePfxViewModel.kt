/*
 * ViewModel for a screen that imports a PFX client certificate from a Uri and then submits it with
 * a password to run one authentication step. Three mutable flows (typed input, auth result and
 * import result) are combined into one UI state. importPfx fills the import result with the file's
 * name and Base64 content. verify runs the auth use case through mapToAuthResult, which reports
 * Loading, then Success or Error. stepProceeded clears the result so the next verify is not
 * blocked.
 */
package com.cybozu.garoon.mobile.feature.authentication.client_certificate_pfx

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cybozu.garoon.mobile.core.ui.flow.combineState
import com.cybozu.garoon.mobile.feature.authentication.AuthApiError
import com.cybozu.garoon.mobile.feature.authentication.AuthError
import com.cybozu.garoon.mobile.feature.authentication.AuthGeneralError
import com.cybozu.garoon.mobile.feature.authentication.AuthResult
import com.cybozu.garoon.mobile.feature.authentication.submitted
import com.cybozu.garoon.mobile.slash.client_certificate.ClientCertificateVerificationError
import com.cybozu.garoon.mobile.slash.client_certificate_pfx.ClientCertificatePfxAuthStepUseCase
import com.cybozu.garoon.mobile.slash.client_certificate_pfx.LoadClientCertificatePfxAuthStepParamUseCase
import com.cybozu.garoon.mobile.slash.client_certificate_pfx.LoadPfxFilenameUseCase
import com.cybozu.garoon.mobile.slash.client_certificate_pfx.LoadPfxUseCase
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParam
import com.cybozu.garoon.mobile.slash.datasource.network.ServerError
import com.cybozu.garoon.mobile.slash.datasource.network.SlashApiError
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CancellationException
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
class ClientCertificatePfxViewModel @Inject constructor(
    loadAuthStepUseCase: LoadClientCertificatePfxAuthStepParamUseCase,
    private val loadPfxUseCase: LoadPfxUseCase,
    private val loadPfxFilenameUseCase: LoadPfxFilenameUseCase,
    private val authStepUseCase: ClientCertificatePfxAuthStepUseCase
) : ViewModel() {
    /**
     * Loaded once at construction; its url seeds the input's environment, and the same object is
     * passed to every verify call.
     */
    private val authStepParam: AuthStepParam.ClientCertificatePfx = loadAuthStepUseCase.invoke()

    private val _input = MutableStateFlow(ClientCertificatePfxInput.Empty.copy(environment = authStepParam.url))
    private val _authResult = MutableStateFlow<AuthResult?>(null)
    private val _pfxImportResult = MutableStateFlow<PfxImportResult>(PfxImportResult.Empty)

    /**
     * Each UI state is rebuilt from the latest values of the three flows, passed to the lambda in
     * this order.
     */
    val uiState: StateFlow<ClientCertificatePfxUiState> =
        combineState(
            ClientCertificatePfxUiState.Empty,
            _input,
            _authResult,
            _pfxImportResult
        ) { input, authResult, pfxImportResult ->
            ClientCertificatePfxUiState(input, authResult, pfxImportResult)
        }

    fun importPfx(uri: Uri) {
        viewModelScope.launch {
            try {
                // The filename is read before the content. If either read throws, the import
                // result becomes Failure, so a Success never holds partial data.
                val filename = loadPfxFilenameUseCase.invoke(uri)
                val pfxBase64 = loadPfxUseCase.invoke(uri)
                _pfxImportResult.value = PfxImportResult.Success(filename, pfxBase64)
            } catch (error: CancellationException) {
                // Let coroutine cancellation propagate instead of reporting a failed import
                throw error
            } catch (_: Exception) {
                _pfxImportResult.value = PfxImportResult.Failure
            }
        }
    }

    /**
     * Only the stored input changes here; verify takes its password as an argument instead of
     * reading _input.
     */
    fun updatePfxPassword(pfxPassword: String) {
        _input.update { it.copy(pfxPassword = pfxPassword) }
    }

    fun verify(pfxPassword: String, pfxBase64: String) {
        // Skips a new request while the current result counts as submitted, so repeated taps do
        // not start parallel auth calls.
        if (_authResult.value.submitted) return

        viewModelScope.launch {
            // Wrapping the single call in a flow lets mapToAuthResult emit Loading first and turn
            // a thrown error into an Error result.
            flow {
                emit(authStepUseCase.invoke(pfxBase64, pfxPassword, authStepParam))
            }
                .mapToAuthResult()
                .collect { _authResult.value = it }
        }
    }

    /**
     * Resetting to null lets the result no longer count as submitted.
     */
    fun stepProceeded() {
        _authResult.value = null
    }
}

fun Flow<AuthStep>.mapToAuthResult(): Flow<AuthResult> {
    return map {
        // The cast widens the element type so that onStart and catch can emit the Loading and
        // Error subtypes.
        AuthResult.Success(it) as AuthResult
    }.onStart {
        emit(AuthResult.Loading)
    }.catch { e ->
            val authError: AuthError = when (e) {
                ServerError.NotWorkingService -> ClientCertificatePfxAuthenticationUiError.NotWorkingService
                ClientCertificateVerificationError.Expired -> ClientCertificatePfxAuthenticationUiError.Expired
                // A certificate that fails verification is shown as a single error covering both a
                // wrong password and a broken file.
                ClientCertificateVerificationError.InvalidCertificate -> ClientCertificatePfxAuthenticationUiError.InvalidPasswordOrBrokenCertificate
                is SlashApiError -> AuthApiError(e.message, e.type)
                else -> AuthGeneralError(e)
            }
            emit(AuthResult.Error(authError))
    }
}
