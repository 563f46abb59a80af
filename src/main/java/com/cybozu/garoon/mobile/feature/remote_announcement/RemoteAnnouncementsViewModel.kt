/*
 * Turns the repository's flow of remote announcements into one screen state and passes the user's
 * dismissal choice back to the repository. The state starts as Loading, then becomes Exist with
 * the first announcement or Empty for an empty list. Collection of the repository flow keeps
 * running for five seconds after the last subscriber stops collecting.
 */
package com.cybozu.garoon.mobile.feature.remote_announcement

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cybozu.garoon.mobile.core.domain.repository.RemoteAnnouncementsRepository
import com.cybozu.garoon.mobile.core.model.announcement.RemoteAnnouncement
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class RemoteAnnouncementsViewModel @Inject constructor(
    private val remoteAnnouncementsRepository: RemoteAnnouncementsRepository,
) : ViewModel() {

    /**
     * The UI State is defined to indicate whether remote announcements exist and, if so, what they are.
     * Only the first remote announcement is exposed; multiple [RemoteAnnouncementUiState] are not facilitated.
     */
    val uiState: StateFlow<RemoteAnnouncementUiState> =
        remoteAnnouncementsRepository
            .getRemoteAnnouncements()
            .map { announcements ->
                val topAnnouncement = announcements.firstOrNull()
                // firstOrNull returns null for an empty list, so an empty list maps to Empty. With
                // three announcements, only the first one is shown.
                if (topAnnouncement != null) {
                    RemoteAnnouncementUiState.Exist(topAnnouncement)
                } else {
                    RemoteAnnouncementUiState.Empty
                }
            }
            .stateIn(
                scope = viewModelScope,
                SharingStarted.WhileSubscribed(5_000),
                RemoteAnnouncementUiState.Loading,
            )

    fun consume(remoteAnnouncement: RemoteAnnouncement, neverShow: Boolean) {
        // The call runs in viewModelScope, so it is cancelled when the ViewModel is cleared, and
        // consume returns without waiting for it.
        viewModelScope.launch {
            remoteAnnouncementsRepository.consume(remoteAnnouncement, neverShow)
        }
    }
}
