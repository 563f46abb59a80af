/*
 * Wraps any coroutine scope as a MutexLockedScope by delegating to it.
 */
package com.cybozu.garoon.mobile.core.designsystem.component.zoom

import kotlinx.coroutines.CoroutineScope

internal class MutexLockedScopeImpl(coroutineScope: CoroutineScope) : CoroutineScope by coroutineScope, MutexLockedScope
