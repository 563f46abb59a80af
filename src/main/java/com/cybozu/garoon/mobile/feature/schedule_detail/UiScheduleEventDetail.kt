package com.cybozu.garoon.mobile.feature.schedule_detail

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventDetail

data class UiScheduleEventDetail(
    val detail: ScheduleEventDetail,
    val displaySubject: String,
    val dateTimeText: String?,
    val temporaryEventCandidates: List<UiTemporaryEventCandidate>,
    val repeatConditionText: String?,
    val repeatPeriodText: String?,
    val repeatTimeZoneText: String?,
    val createdAtText: String?,
    val updatedAtText: String?,
) {
    /**
     * Candidates that format to identical text are copied once, first occurrence kept, one per
     * line. No candidates give an empty string.
     */
    fun getTemporaryEventCandidatesCopyText(): String = temporaryEventCandidates
        .map { it.dateTimeText }
        .distinct()
        .joinToString("\n")
}
