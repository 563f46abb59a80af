/*
 * Marks the topic as read by one of two paths, chosen by whether a notification identifier is set.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

@Suppress("unused")
internal class MarkAsReadAction(private val viewModel: BulletinDetailViewModel) {
    suspend operator fun invoke() {
        if (viewModel.notificationIdentifier != null) {
            // Passing true marks the notification read, not unread.
            viewModel.markNotificationAsReadUnreadUseCase(viewModel.notificationIdentifier, true)
        } else {
            val token = viewModel.authContextRepository.getRequestToken()
            // The digest refresh runs only if this call returns normally.
            viewModel.bulletinTopicRepository.readTopic(topicId = viewModel.topicId, requestToken = token)
            // Refresh the notification digest after reading the topic directly
            viewModel.notificationRepository.updateDigest()
        }
    }
}
