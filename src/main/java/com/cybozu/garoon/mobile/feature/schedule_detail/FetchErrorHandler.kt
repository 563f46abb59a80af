package com.cybozu.garoon.mobile.feature.schedule_detail

private class FetchErrorHandler(private val viewModel: ScheduleEventDetailViewModel) {
    suspend operator fun invoke(error: Throwable) {
        // Replaces any earlier state, including Success, so the previous detail is discarded.
        viewModel._detailFetchState.value = DetailFetchState.Error(toGaroonUiError(error))
        // Clear refreshing state in case of error
        viewModel._detailRefreshing.value = null
    }
}
