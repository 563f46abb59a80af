/*
 * Lets a BroadcastReceiver run its onReceive work as a coroutine. The platform's pending result is
 * taken first, the block then runs in a fresh scope, and the result is finished in every outcome
 * so the broadcast is always released.
 */
package com.cybozu.garoon.mobile.worker.alarm

import android.content.BroadcastReceiver
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 1. Dispatchers.Main を用いてはいけない
 * 2. launch{}内でException（CancellationException 含む）が発生した場合は直ちに finish() を呼ぶ
 *
 * 1, 2を実現するための拡張関数
 * @param coroutineContext CoroutineContext. default: Dispatchers.Default
 * @param block 本来 onReceive() で実行する内容を記述する
 * */
fun BroadcastReceiver.goAsync(
    coroutineContext: CoroutineContext = Dispatchers.Default, // 1.
    block: suspend CoroutineScope.() -> Unit
) {
    val scope = CoroutineScope(SupervisorJob() + coroutineContext)
    val result = goAsync()
    scope.launch {
        try {
            try {
                block()
            } catch (e: CancellationException) { // 2.
                // The whole scope is cancelled before rethrowing, so no sibling work outlives the
                // receiver; the finally block still finishes the result.
                scope.cancel()
                throw e
            } catch (e: Throwable) {
                // other failures are ignored
            }
            scope.cancel()
        } finally {
            try {
                // An IllegalStateException here is treated as a result that was already finished,
                // and it is ignored.
                result.finish()
            } catch (e: IllegalStateException) {
                // already finished
            }
        }
    }
}
