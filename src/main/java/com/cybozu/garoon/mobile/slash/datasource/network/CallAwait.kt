/*
 * Turns OkHttp's callback-based enqueue into a suspending call, so a coroutine can await the
 * Response without blocking a thread.
 */
package com.cybozu.garoon.mobile.slash.datasource.network

import java.io.IOException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal suspend fun Call.await(): Response {
    return suspendCancellableCoroutine { continuation ->
        val callback = object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // If the coroutine is already cancelled when this resume arrives, the lambda
                // closes the response so its body is released.
                continuation.resume(response) { response.close() }
            }

            override fun onFailure(call: Call, e: IOException) {
                // Don't bother with resuming the continuation if it is already cancelled.
                if (continuation.isCancelled) return
                continuation.resumeWithException(e)
            }
        }

        enqueue(callback)
        // Cancelling the coroutine cancels the HTTP call; any exception from cancel is swallowed
        // inside the handler.
        continuation.invokeOnCancellation {
            try {
                cancel()
            } catch (ex: Throwable) {
                // Ignore cancel exception
            }
        }
    }
}
