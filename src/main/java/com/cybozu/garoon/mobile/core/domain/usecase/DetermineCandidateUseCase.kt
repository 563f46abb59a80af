/*
 * Determines one candidate of a schedule event by passing the event id, candidate id and a request
 * token to the events repository, returning its result unchanged.
 */
package com.cybozu.garoon.mobile.core.domain.usecase

import com.cybozu.garoon.mobile.core.domain.repository.ScheduleEventsRepository
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthContextRepository
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventDetermineResult
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import javax.inject.Inject

class DetermineCandidateUseCase @Inject constructor(
    private val authContextRepository: AuthContextRepository,
    private val scheduleEventsRepository: ScheduleEventsRepository,
) {
    /**
     * candidateId is passed on as given, with no range check here.
     */
    suspend operator fun invoke(
        eventId: ScheduleEventId,
        candidateId: Int,
    ): ScheduleEventDetermineResult {
        val loginUser = authContextRepository.getRequestToken()

        return scheduleEventsRepository.determineCandidate(eventId, candidateId, loginUser)
    }
}
