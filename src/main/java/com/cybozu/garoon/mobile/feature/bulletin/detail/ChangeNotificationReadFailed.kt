package com.cybozu.garoon.mobile.feature.bulletin.detail

import com.cybozu.garoon.mobile.feature.bulletin.topic.toGaroonUiError

/**
 * On failure, _isNotificationRead is left unchanged and only an error is shown.
 */
internal class ChangeNotificationReadFailed(private val viewModel: BulletinDetailViewModel) {
    suspend operator fun invoke(e: Throwable) {
        viewModel._snackbarEvent.send(BulletinDetailSnackbarEvent.Error(e.toGaroonUiError()))
    }
}
