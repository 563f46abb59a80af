package com.cybozu.garoon.mobile.core.model.fake

import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.favour.Favour
import com.cybozu.garoon.mobile.core.model.file.AttachmentFile
import com.cybozu.garoon.mobile.core.model.mention.MentionTarget
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventComment
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventCommentCreator
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventCommentId
import java.net.URL
import kotlin.time.Instant

/**
 * Creates a fake ScheduleEventCommentId instance for testing.
 *
 */
fun createFakeScheduleEventCommentId(
    id: String = "1",
): ScheduleEventCommentId = ScheduleEventCommentId(id)

/**
 * Creates a fake ScheduleEventCommentCreator instance for testing.
 *
 */
fun createFakeScheduleEventCommentCreator(
    id: UserId = UserId("1"),
    name: String = "山田 一郎; 営業本部",
    isLoginUser: Boolean = false,
    isInvalidUser: Boolean = false,
    isNotUsingApp: Boolean = false,
    avatarUrl: URL? = null,
): ScheduleEventCommentCreator = ScheduleEventCommentCreator(
    id = id,
    name = name,
    isLoginUser = isLoginUser,
    isInvalidUser = isInvalidUser,
    isNotUsingApp = isNotUsingApp,
    avatarUrl = avatarUrl,
)

/**
 * Creates a fake ScheduleEventComment instance for testing.
 *
 */
fun createFakeScheduleEventComment(
    id: ScheduleEventCommentId = createFakeScheduleEventCommentId(),
    body: String = "予定の進め方について相談させてください。",
    creator: ScheduleEventCommentCreator = createFakeScheduleEventCommentCreator(),
    createdAt: Instant = Instant.parse("2026-08-24T02:06:00Z"),
    mentions: List<MentionTarget> = emptyList(),
    hasMoreMentions: Boolean = false,
    favour: Favour? = Favour(false, 0),
    attachments: List<AttachmentFile> = emptyList(),
    deletable: Boolean = true,
    permalink: URL? = URL("https://garoon.example/g/schedule/view.csp?event=1&follow_id=1"),
): ScheduleEventComment = ScheduleEventComment(
    id = id,
    body = body,
    creator = creator,
    createdAt = createdAt,
    mentions = mentions,
    hasMoreMentions = hasMoreMentions,
    favour = favour,
    attachments = attachments,
    deletable = deletable,
    permalink = permalink,
)
