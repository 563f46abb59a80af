/*
 * Handles a failed comment send by clearing the sending flag and then sending an error snackbar
 * event built from the throwable.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

/**
 * Handles errors during comment creation.
 */
internal class CommentCreationErrorHandler(
    private val viewModel: ScheduleEventDetailViewModel
) {
    suspend operator fun invoke(e: Throwable) {
        viewModel._isSendingComment.value = false
        viewModel._snackbarEvent.send(
            ScheduleEventDetailSnackbarEvent.Error(e.toGaroonUiError())
        )
    }
}
