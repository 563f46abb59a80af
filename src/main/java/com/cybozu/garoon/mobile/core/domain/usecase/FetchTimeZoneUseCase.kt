/*
 * Exposes the time zone as the Flow the repository returns from getFlow(true), with no further
 * processing.
 */
package com.cybozu.garoon.mobile.core.domain.usecase

import com.cybozu.garoon.mobile.core.domain.repository.TimeZoneRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.TimeZone
import javax.inject.Inject

public class FetchTimeZoneUseCase @Inject constructor(
    private val timeZoneRepository: TimeZoneRepository
) {
    public operator fun invoke(): Flow<TimeZone> = timeZoneRepository.getFlow(true)
}
