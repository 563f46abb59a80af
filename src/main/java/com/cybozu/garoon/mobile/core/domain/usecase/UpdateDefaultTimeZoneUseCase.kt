package com.cybozu.garoon.mobile.core.domain.usecase

import com.cybozu.garoon.mobile.core.domain.repository.TimeZoneRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

/**
 * Returns a flow that stores each time zone emitted by the repository as the current system default.
 */
class UpdateDefaultTimeZoneUseCase @Inject constructor(
  private val timeZoneRepository: TimeZoneRepository,
) {
  operator fun invoke(): Flow<Unit> {
    val flow = timeZoneRepository.getFlow(false)
    // mapLatest cancels a still-running store when a newer time zone arrives; nothing runs until
    // collected.
    return flow.mapLatest { timeZone ->
      timeZoneRepository.setCurrentSystemDefault(timeZone)
    }
  }
}
