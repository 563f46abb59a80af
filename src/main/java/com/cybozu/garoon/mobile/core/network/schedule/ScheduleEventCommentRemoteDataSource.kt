/*
 * Sends schedule event comment requests to the server and turns domain values into the plain ids
 * and strings the HTTP service expects. Each method switches to the injected IO dispatcher before
 * calling the service, so callers can suspend on it from any thread. The service comes from a
 * Provider and is fetched again on every call, not kept in a field. createComment also turns
 * domain mention targets into request body entries through the private toMentionBody extension at
 * the end of the file.
 */
package com.cybozu.garoon.mobile.core.network.schedule

import com.cybozu.garoon.mobile.core.domain.Dispatcher
import com.cybozu.garoon.mobile.core.domain.GaroonDispatchers
import com.cybozu.garoon.mobile.core.model.mention.MentionTarget
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventCommentId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.model.search.Member
import com.cybozu.garoon.mobile.core.network.schedule.ScheduleEventCommentCreateBody.MentionBody
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.datetime.LocalDate

/**
 * Fixed id sent with type "ALL" for a mention of everyone, because that target has no member id of
 * its own.
 */
private const val ALL_MENTION_ID = "0"

class ScheduleEventCommentRemoteDataSource @Inject constructor(
    private val scheduleEventCommentService: Provider<ScheduleEventCommentService>,
    @Dispatcher(GaroonDispatchers.IO) private val coroutineDispatcher: CoroutineDispatcher,
) {
    suspend fun fetch(
        eventId: ScheduleEventId,
        cursor: ScheduleEventCommentId?,
        limit: Int,
    ): ScheduleEventCommentsResponse = withContext(coroutineDispatcher) {
        // A null cursor is passed through as a null query value, which Retrofit leaves out of the
        // URL, so the first page is requested.
        scheduleEventCommentService.get().getComments(
            eventId = eventId.value,
            cursor = cursor?.id,
            limit = limit,
        )
    }

    suspend fun createComment(
        requestToken: String,
        eventId: ScheduleEventId,
        date: LocalDate?,
        data: String,
        attachmentIds: List<String>? = null,
        fileUploadToken: String? = null,
        mentions: List<MentionTarget>? = null,
    ): ScheduleEventCommentCreateResponse = withContext(coroutineDispatcher) {
        // A null date or null mentions list is sent as a null field. LocalDate.toString gives the
        // ISO-8601 form, and an empty mentions list stays an empty list rather than becoming null.
        scheduleEventCommentService.get().createComment(
            eventId = eventId.value,
            body = ScheduleEventCommentCreateBody(
                __REQUEST_TOKEN__ = requestToken,
                data = data,
                date = date?.toString(),
                attachmentIds = attachmentIds,
                fileUploadToken = fileUploadToken,
                mentions = mentions?.map { it.toMentionBody() },
            ),
        )
    }

    /**
     * The result type is inferred from the service's deleteComment, which declares no return
     * value, so this returns Unit.
     */
    suspend fun deleteComment(
        requestToken: String,
        eventId: ScheduleEventId,
        commentId: ScheduleEventCommentId,
    ) = withContext(coroutineDispatcher) {
        scheduleEventCommentService.get().deleteComment(
            eventId = eventId.value,
            commentId = commentId.id,
            body = ScheduleEventCommentDeleteBody(__REQUEST_TOKEN__ = requestToken),
        )
    }

    /**
     * Fetches the mention list of one existing comment, addressed by both the event id and the
     * comment id.
     */
    suspend fun fetchMentions(
        eventId: ScheduleEventId,
        commentId: ScheduleEventCommentId,
    ): ScheduleEventCommentMentionsResponse = withContext(coroutineDispatcher) {
        scheduleEventCommentService.get().getCommentMentions(
            eventId = eventId.value,
            commentId = commentId.id,
        )
    }
}

/**
 * Each member kind is mapped to the type string the API expects: User to "USER", Organization to
 * "GROUP" and Role to "STATIC_ROLE". The nested when is checked for exhaustiveness at compile
 * time.
 */
private fun MentionTarget.toMentionBody(): MentionBody = when (this) {
    is MentionTarget.OfMember -> when (val member = this.member) {
        is Member.User -> MentionBody(
            id = member.id.value,
            type = "USER",
        )
        is Member.Organization -> MentionBody(
            id = member.id.value,
            type = "GROUP",
        )
        is Member.Role -> MentionBody(
            id = member.id.value,
            type = "STATIC_ROLE",
        )
    }
    is MentionTarget.All -> MentionBody(
        id = ALL_MENTION_ID,
        type = "ALL",
    )
}
