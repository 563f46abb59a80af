/*
 * Coordinates reauthentication between callers that hit an AuthRecoverableError and one UI-side
 * receiver. A recovery request registers a completion listener and publishes Launch with the error
 * on reauthenticationRequest. The receiver then calls finish, which passes the outcome to every
 * pending listener and publishes Idling. The flow and suspend helpers turn this callback into a
 * suspension and retry the work only when finish reports success.
 */
package com.cybozu.garoon.mobile.core.ui.auth

import com.cybozu.garoon.mobile.core.model.auth.AuthRecoverableError
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.suspendCancellableCoroutine

@Singleton
class ReauthenticationDelegate @Inject constructor() :
    ReauthenticationLauncher,
    ReauthenticationReceiver {
    /**
     * Holds Launch from the latest recover call until finish runs, so a collector that subscribes
     * late still sees the pending request.
     */
    private val _reauthenticationRequest = MutableStateFlow<ReauthenticationRequest>(ReauthenticationRequest.Idling)
    override val reauthenticationRequest = _reauthenticationRequest.asStateFlow()

    /**
     * Pending callbacks; every access here locks on the list itself, because recover and finish
     * may run on different threads.
     */
    override val finishListeners = mutableListOf<(Boolean) -> Unit>()

    override fun recoverSession(listener: (Boolean) -> Unit) = recover(AuthRecoverableError.SessionExpired, listener)

    override fun recoverBasicAuth(listener: (Boolean) -> Unit) =
        recover(AuthRecoverableError.BasicAuthenticationRequired, listener)

    override fun recoverClientCertificate(listener: (Boolean) -> Unit) =
        recover(AuthRecoverableError.ClientCertificateUpdated, listener)

    override suspend fun <T> authRecoveryCall(
        block: suspend () -> T,
        onStart: suspend () -> Unit,
        onError: suspend (Throwable) -> Unit,
        collector: FlowCollector<T>,
    ) {
        authRecoveryFlow(block, onStart = { onStart() }, onError = { onError(it) })
            .collect(collector)
    }

    override fun <T> authRecoveryFlow(
        block: suspend () -> T,
        onStart: suspend FlowCollector<T>.() -> Unit,
        onError: suspend FlowCollector<T>.(Throwable) -> Unit,
    ): Flow<T> = authRecoveryFlow(flow { emit(block()) }, onStart = onStart, onError = onError)

    /**
     * Example: block throws SessionExpired; retryWhen suspends, finish(true) resumes it and the
     * upstream, including onStart, runs again, while finish(false) rethrows the error to onError.
     */
    override fun <T> authRecoveryFlow(
        flow: Flow<T>,
        onStart: suspend FlowCollector<T>.() -> Unit,
        onError: suspend FlowCollector<T>.(Throwable) -> Unit,
    ): Flow<T> = flow
        .onStart(onStart)
        // Recoverable auth errors suspend until reauthentication finishes and retry only if it succeeded
        .retryWhen { cause, _ ->
            when (cause) {
                is AuthRecoverableError -> suspendCancellableCoroutine { continuation ->
                    recover(cause) { continuation.resume(it) }
                }

                else -> false
            }
        }
        .catch(onError)

    override suspend fun <T> retryWithAuth(cause: Throwable, retryBlock: suspend () -> T, onError: (Throwable) -> Unit) {
        try {
            // Causes other than AuthRecoverableError go to onError as they are.
            when (cause) {
                is AuthRecoverableError -> {
                    val recovered = suspendCancellableCoroutine { continuation ->
                        recover(cause) { continuation.resume(it) }
                    }
                    // When reauthentication fails, neither retryBlock nor onError runs.
                    if (recovered) {
                        retryBlock()
                    }
                }

                else -> onError(cause)
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the caller is not reported through onError.
            throw e
        } catch (e: Throwable) {
            // Errors from retryBlock, even a new auth error, end here without another recovery.
            onError(e)
        }
    }

    private fun recover(cause: AuthRecoverableError, listener: (Boolean) -> Unit) {
        // The listener is added before Launch is published, so a finish that follows at once still
        // reaches it.
        synchronized(finishListeners) { finishListeners.add(listener) }
        _reauthenticationRequest.value = ReauthenticationRequest.Launch(cause)
    }

    override fun finish(authenticated: Boolean) {
        // Copy and clear under the lock, then call listeners outside it, so a listener that calls
        // recover adds to the cleared list rather than the one being iterated.
        val listeners = synchronized(finishListeners) {
            finishListeners.toList().also { finishListeners.clear() }
        }
        listeners.forEach { it(authenticated) }
        _reauthenticationRequest.value = ReauthenticationRequest.Idling
    }
}
