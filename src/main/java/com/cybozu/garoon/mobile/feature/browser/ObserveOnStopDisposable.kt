/*
 * Serves as a DisposableEffect result that removes the given observer from the owner's lifecycle
 * when the effect is disposed, so the observer does not outlive the effect.
 */
package com.cybozu.garoon.mobile.feature.browser

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class ObserveOnStopDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
