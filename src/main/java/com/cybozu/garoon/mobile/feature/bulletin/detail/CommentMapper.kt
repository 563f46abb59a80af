package com.cybozu.garoon.mobile.feature.bulletin.detail

import com.cybozu.garoon.mobile.core.model.bulletin.BulletinComment

import kotlinx.datetime.TimeZone

internal class CommentMapper(
    private val viewModel: BulletinDetailViewModel,
    private val timeZone: TimeZone,
) {
    /**
     * Formats one comment with the zone resolved earlier, which may be the system default after a
     * failure.
     */
    suspend operator fun invoke(comment: BulletinComment): UiBulletinComment {
        return comment.toUiBulletinComment(
            viewModel.context,
            viewModel.now,
            timeZone,
        )
    }
}
