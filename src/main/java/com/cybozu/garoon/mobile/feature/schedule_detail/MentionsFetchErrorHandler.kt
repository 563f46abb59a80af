package com.cybozu.garoon.mobile.feature.schedule_detail

/**
 * Handles errors when fetching mentions for a schedule event comment.
 */
internal class MentionsFetchErrorHandler(private val viewModel: ScheduleEventDetailViewModel) {
    suspend operator fun invoke(e: Throwable) {
        // The error itself is discarded, so the snackbar always shows the same mentions-fetch
        // error.
        viewModel._snackbarEvent.send(
            ScheduleEventDetailSnackbarEvent.Error(
                ScheduleEventMentionsFetchUiError
            )
        )
    }
}
