/*
 * Turns a failed topic load into the Error UI state. When the server reports the bulletin topic as
 * deleted and the screen has a notification identifier, it also stores a temporary DELETED status
 * for that notification.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import com.cybozu.garoon.mobile.core.model.api.GaroonApiError
import com.cybozu.garoon.mobile.core.model.api.GaroonErrorType
import com.cybozu.garoon.mobile.core.model.notification.NotificationReadStatus
import com.cybozu.garoon.mobile.feature.bulletin.topic.toGaroonUiError

internal class HandleTopicLoadError(
    private val viewModel: BulletinDetailViewModel,
) {
    suspend operator fun invoke(exception: Throwable) {
        viewModel._topicUiState.value =
            BulletinTopicDetailUiState.Error(exception.toGaroonUiError())
        // The Error state is published first, so the screen shows it even if the status write
        // below throws.
        if (exception is GaroonApiError &&
            exception.type is GaroonErrorType.DeletedBulletinTopic &&
            viewModel.notificationIdentifier != null
        ) {
            viewModel.notificationTemporaryStatusRepository.setTemporaryNotificationReadStatus(
                viewModel.notificationIdentifier,
                NotificationReadStatus.DELETED,
            )
        }
    }
}
