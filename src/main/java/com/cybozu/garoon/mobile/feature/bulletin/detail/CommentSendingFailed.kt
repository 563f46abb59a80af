package com.cybozu.garoon.mobile.feature.bulletin.detail

import com.cybozu.garoon.mobile.feature.bulletin.topic.toGaroonUiError

internal class CommentSendingFailed(private val viewModel: BulletinDetailViewModel) {
    /**
     * The error is reported first, then the sending flag is cleared.
     */
    suspend operator fun invoke(e: Throwable) {
        viewModel._snackbarEvent.send(BulletinDetailSnackbarEvent.Error(e.toGaroonUiError()))
        viewModel._isSendingComment.value = false
    }
}
