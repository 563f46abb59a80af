/*
 * Forwards the throwable held by a Paging error state to the given callback.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.attendance_users

import androidx.paging.LoadState

internal fun reportLoadError(onError: (Throwable) -> Unit, errorState: LoadState.Error) {
    onError(errorState.error)
}
