package com.cybozu.garoon.mobile.core.domain.usecase

import com.cybozu.garoon.mobile.core.domain.repository.DeviceLocaleRepository
import com.cybozu.garoon.mobile.core.domain.repository.RemoteAnnouncementsRepository

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Determine whether to show the Remote Announcements to the user.
 */
class ShouldShowRemoteAnnouncementsUseCase @Inject constructor(
    private val remoteAnnouncementsRepository: RemoteAnnouncementsRepository,
    private val deviceLocaleRepository: DeviceLocaleRepository,
) {

    /**
     * Returns true if the user should be shown the announcements, or false otherwise.
     * For a Japanese device locale, it checks if [remoteAnnouncementsRepository] returns a non-empty list. If the list
     * is empty, there is no announcement to be shown at all.
     */
    operator fun invoke(): Flow<Boolean> {
        val locale = deviceLocaleRepository.deviceLocale
        // Only show the announcements to Japanese users.
        if (locale?.language != Locale.JAPAN.language) {
            // Emits false once and completes without querying the repository.
            return flowOf(false)
        }
        val announcementsFlow = remoteAnnouncementsRepository.getRemoteAnnouncements()
        // Emits again on every repository update, so the result follows the current announcement
        // list.
        return announcementsFlow.map { it.isNotEmpty() }
    }
}
