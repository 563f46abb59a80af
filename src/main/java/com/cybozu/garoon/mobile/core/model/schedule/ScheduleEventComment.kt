/*
 * Models one comment on a schedule event: body, creator, creation instant, mentions and a
 * more-mentions flag, an optional favour, attachments, a deletable flag and an optional permalink.
 */
package com.cybozu.garoon.mobile.core.model.schedule

import com.cybozu.garoon.mobile.core.model.favour.Favour
import com.cybozu.garoon.mobile.core.model.file.AttachmentFile
import com.cybozu.garoon.mobile.core.model.mention.MentionTarget
import java.net.URL
import kotlin.time.Instant

data class ScheduleEventComment(
    val id: ScheduleEventCommentId,
    val body: String,
    val creator: ScheduleEventCommentCreator,
    val createdAt: Instant,
    val mentions: List<MentionTarget>,
    val hasMoreMentions: Boolean,
    val favour: Favour?,
    val attachments: List<AttachmentFile>,
    val deletable: Boolean,
    val permalink: URL?,
)
