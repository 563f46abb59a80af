/*
 * Sets the detail fetch state to an error built from the failure and resets the refreshing state
 * to null.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

internal class FetchErrorHandler(private val viewModel: ScheduleEventDetailViewModel) {
    suspend operator fun invoke(error: Throwable) {
        viewModel._detailFetchState.value = DetailFetchState.Error(error.toGaroonUiError())
        // Clear refreshing state in case of error
        viewModel._detailRefreshing.value = null
    }
}
