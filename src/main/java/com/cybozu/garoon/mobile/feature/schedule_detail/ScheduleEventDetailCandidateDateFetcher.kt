package com.cybozu.garoon.mobile.feature.schedule_detail

import com.cybozu.garoon.mobile.core.model.schedule.toLocalDate
import kotlinx.coroutines.flow.first
import kotlinx.datetime.LocalDate

internal class ScheduleEventDetailCandidateDateFetcher(
    private val viewModel: ScheduleEventDetailViewModel,
    private val candidateId: Int,
) {
    suspend operator fun invoke(): LocalDate {
        val instant = viewModel.determineCandidateUseCase(
            eventId = viewModel.eventId,
            candidateId = candidateId,
        ).start
        // Only the first emitted Garoon time zone is used, from the cache when there is one.
        val timeZone = viewModel.timeZoneRepository.getGaroonTimeZone(useCache = true).first()
        // The date is taken in the Garoon zone, so an instant near midnight may differ from UTC.
        return instant.toLocalDate(timeZone)
    }
}
