package com.cybozu.garoon.mobile.feature.schedule_detail

import kotlinx.coroutines.flow.FlowCollector

/**
 * Sends [ScheduleEventMentionSearchUiError] as a snackbar and emits an empty
 * [MentionSearch.Searched].
 */
internal suspend fun ScheduleEventDetailViewModel.handleMentionSearchError(
    collector: FlowCollector<MentionSearch.Searched>,
    e: Throwable,
) {
    // An empty result is still emitted, so the collector receives a Searched value even after a
    // failure.
    _snackbarEvent.send(ScheduleEventDetailSnackbarEvent.Error(ScheduleEventMentionSearchUiError))
    collector.emit(MentionSearch.Searched(emptyList()))
}
