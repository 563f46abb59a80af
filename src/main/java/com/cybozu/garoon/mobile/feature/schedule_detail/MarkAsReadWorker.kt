/*
 * Marks the view model's event as read using a fresh request token, then updates the notification
 * digest.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

internal class MarkAsReadWorker(private val viewModel: ScheduleEventDetailViewModel) {
    suspend operator fun invoke() {
        val requestToken = viewModel.authContextRepository.getRequestToken()
        viewModel.scheduleEventsRepository.read(viewModel.eventId, requestToken)
        // Runs only after read returns, so a thrown failure skips the digest update.
        viewModel.notificationRepository.updateDigest()
    }
}
