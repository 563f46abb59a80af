/*
 * Each collected candidate date becomes the view model's current date, and the event data is then
 * fetched again.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.LocalDate

internal class ScheduleEventDetailCandidateDateCollector(
    private val viewModel: ScheduleEventDetailViewModel,
) : FlowCollector<LocalDate> {
    override suspend fun emit(value: LocalDate) {
        viewModel.currentDate.value = value
        // The date is set before fetching; previous data stays shown while loading, and
        // changed-field marks are not replaced.
        viewModel.fetch(keepPreviousDataOnLoading = true, replacesChangedFieldMarks = false)
    }
}
