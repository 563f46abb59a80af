/*
 * On any throwable, sets the view model's error state to ScheduleGroupUiError.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.group

class GetMySelectGroupsErrorHandler(
    private val viewModel: ScheduleGroupViewModel,
) {
    suspend operator fun invoke(e: Throwable) {
        viewModel._error.value = ScheduleGroupUiError
    }
}
