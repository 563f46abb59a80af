/*
 * When there is a current Paging load error, passes its throwable to a callback and then shows its
 * user-facing message in a long snackbar with a dismiss button.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.attendance_users

import android.content.Context

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.paging.LoadState

import com.cybozu.garoon.mobile.feature.schedule_detail.toGaroonUiError

internal suspend fun showLoadErrorSnackbar(
    currentError: LoadState.Error?,
    onError: (Throwable) -> Unit,
    snackbarHostState: SnackbarHostState,
    context: Context,
) {
    currentError?.let {
        currentError.error?.let {
            onError(it)
            val errorMessage = it.toGaroonUiError().errorMessage(context)
            // showSnackbar suspends until the snackbar is dismissed or times out, so the calling
            // coroutine waits here.
            snackbarHostState.showSnackbar(
                message = errorMessage,
                withDismissAction = true,
                duration = SnackbarDuration.Long,
            )
        }
    }
}
