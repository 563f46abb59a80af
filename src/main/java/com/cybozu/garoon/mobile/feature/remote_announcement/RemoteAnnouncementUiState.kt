/*
 * Models the remote announcement screen as one of three states: loading, nothing to show, or an
 * announcement to display.
 */
package com.cybozu.garoon.mobile.feature.remote_announcement

import com.cybozu.garoon.mobile.core.model.announcement.RemoteAnnouncement

sealed interface RemoteAnnouncementUiState {
    object Loading : RemoteAnnouncementUiState
    object Empty : RemoteAnnouncementUiState
    data class Exist(val remoteAnnouncement: RemoteAnnouncement) : RemoteAnnouncementUiState
}

/**
 * リモートお知らせのUI状態
 *
 * - Empty: お知らせが存在しない状態
 * - Exist: お知らせが存在する状態
 */
