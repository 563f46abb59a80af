/*
 * Passes the error from a Paging error state to onError. A null state does nothing.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import androidx.paging.LoadState

fun notifyLoadError(
    errorState: LoadState.Error?,
    onError: (Throwable) -> Unit
) {
    errorState?.error?.let { onError(it) }
}
