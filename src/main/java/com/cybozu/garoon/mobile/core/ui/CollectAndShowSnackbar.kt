/*
 * Shows each value emitted by a flow as a snackbar, collecting it only while the lifecycle is at
 * least STARTED. CollectFlow holds a single LaunchedEffect that restarts collection each time the
 * lifecycle reaches STARTED and cancels it when it drops below, and CollectAndShowSnackbar
 * supplies the callback that turns each value into message text.
 */
package com.cybozu.garoon.mobile.core.ui

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@Composable
fun <T> CollectAndShowSnackbar(
    sharedFlow: Flow<T>,
    snackbarHostState: SnackbarHostState,
    getMessage: (T) -> String,
    withDismissAction: Boolean = true,
    duration: SnackbarDuration = SnackbarDuration.Long,
) = CollectFlow(sharedFlow) { value ->
    launch {
        // Replace any snackbar still on screen with the new message
        snackbarHostState.currentSnackbarData?.dismiss()
        // showSnackbar suspends until the snackbar goes away, so it runs in its own child
        // coroutine and collection moves on to the next value meanwhile.
        snackbarHostState.showSnackbar(getMessage(value), withDismissAction = withDismissAction, duration = duration)
    }
}

@Composable
fun <T> CollectFlow(
    sharedFlow: Flow<T>,
    onCollect: suspend CoroutineScope.(T) -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on Unit, the effect keeps the flow and callback captured in the first composition.
    LaunchedEffect(Unit) {
        // Collect only while the lifecycle is at least STARTED
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            sharedFlow.collect { onCollect(it) }
        }
    }
}
