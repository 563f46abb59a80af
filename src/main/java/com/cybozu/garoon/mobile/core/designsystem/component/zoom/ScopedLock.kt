package com.cybozu.garoon.mobile.core.designsystem.component.zoom

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Provide a linearized interface to co-work with [Mutex].
 *
 * You can handle mutex operations in a easy and safety manner like this:
 *
 * ```
 * coroutineScope.launch {
 *     mutex.scopedLock {
 *         launch {
 *             // do something time-consuming
 *         }
 *     }
 * }
 * ```
 */
suspend fun <T> Mutex.scopedLock(action: suspend MutexLockedScope.() -> T): T = coroutineScope {
    // `this` is the `coroutineScope` receiver, so `scopedLock` returns only after coroutines
    // launched by the action finish.
    withLock {
        MutexLockedScopeImpl(this).action()
    }
}
