/*
 * Runs a suspend block the first time condition is true and never again, even after a
 * configuration change, because the done flag is kept in saveable state.
 */
package com.cybozu.garoon.mobile.core.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import kotlinx.coroutines.CoroutineScope

/**
 * [LaunchedEffect]と同様になりますが、
 * trueで一度実行されたらもう実行されません。
 * configuration changeでも再実行されません。
 */
@Composable
fun LaunchedEffectOnlyOnce(condition: Boolean = true, block: suspend CoroutineScope.() -> Unit) {
    val check =
        rememberSaveable {
            mutableStateOf(false)
        }
    LaunchedEffect(condition) {
        if (!check.value && condition) {
            block()
            // The flag is set only after block completes, so a run that is cancelled (for example
            // because condition changes mid-block) leaves it false and is retried.
            check.value = true
        }
    }
}
