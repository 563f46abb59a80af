/*
 * Declares comment operations on one schedule event: cursor-paged reading, deleting, reading a
 * comment's mentions and creating a comment. Delete and create both need a request token.
 */
package com.cybozu.garoon.mobile.core.domain.repository

import com.cybozu.garoon.mobile.core.model.mention.MentionTarget
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventCommentId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventComments
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import kotlinx.datetime.LocalDate

interface ScheduleEventCommentRepository {
    /**
     * cursor is a nullable comment id, so paging is keyed on a comment rather than an offset.
     */
    suspend fun getComments(
        eventId: ScheduleEventId,
        cursor: ScheduleEventCommentId?,
        limit: Int,
    ): ScheduleEventComments

    suspend fun deleteComment(
        requestToken: String,
        eventId: ScheduleEventId,
        commentId: ScheduleEventCommentId,
    )

    suspend fun getCommentMentions(eventId: ScheduleEventId, commentId: ScheduleEventCommentId): List<MentionTarget>

    /**
     * Attachment ids, the upload token and mentions default to null, so a text-only comment needs
     * only the token, event, date and data; the result is an event id, not a comment id.
     */
    suspend fun createComment(
        requestToken: String,
        eventId: ScheduleEventId,
        date: LocalDate?,
        data: String,
        attachmentIds: List<String>? = null,
        fileUploadToken: String? = null,
        mentions: List<MentionTarget>? = null,
    ): ScheduleEventId
}
