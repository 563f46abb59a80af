package com.cybozu.garoon.mobile.feature.bulletin.detail

internal class CommentSendingStarted(private val viewModel: BulletinDetailViewModel) {
    suspend operator fun invoke() {
        // Cleared by CommentSendingFailed when the send throws.
        viewModel._isSendingComment.value = true
    }
}
