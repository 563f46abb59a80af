/*
 * Marks a coroutine scope whose code runs while a mutex is held.
 */
package com.cybozu.garoon.mobile.core.designsystem.component.zoom

import kotlinx.coroutines.CoroutineScope

interface MutexLockedScope : CoroutineScope
