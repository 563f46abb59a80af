/*
 * Sets the shared sending-comment flag to true, which marks a comment send as in progress.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

/**
 * Starts the sending comment state.
 */
internal class SendingStateStarter(private val viewModel: ScheduleEventDetailViewModel) {
    suspend operator fun invoke() {
        viewModel._isSendingComment.value = true
    }
}
