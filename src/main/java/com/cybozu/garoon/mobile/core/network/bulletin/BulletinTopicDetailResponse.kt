/*
 * Maps the server's bulletin topic detail, whose ids, timestamps, counts and sizes arrive as
 * strings, into the BulletinTopicDetail domain model. The nested data classes mirror the nested
 * parts of the payload. toBulletinTopicDetail drives the conversion and calls one mapper per
 * nested part, including the public toBulletinSurvey. The base URL is used only to resolve
 * attachment links, and string codes that match no expected value fall into a default case.
 */
package com.cybozu.garoon.mobile.core.network.bulletin

import com.cybozu.garoon.mobile.core.domain.resolveOrNull
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCategoryId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinMention
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinPublicPeriod
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinRawBody
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinSurvey
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinSurveyId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinSurveyOption
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinSurveyOptionId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicDetail
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicDetailCreator
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicId
import com.cybozu.garoon.mobile.core.model.favour.Favour
import com.cybozu.garoon.mobile.core.model.file.AttachmentFile
import java.net.URL
import kotlin.time.Instant

/**
 * Detail of a bulletin topic as returned by the server.
 */
data class BulletinTopicDetailResponse(
    val id: String,
    val categoryId: String,
    val subject: String,
    val bodyMentions: List<BodyMention>,
    val body: String,
    val rawBody: RawBody,
    val attachments: List<Attachment>,
    val manuallySender: String?,
    val creator: String,
    val createdAt: String,
    val updater: String,
    val updatedAt: String,
    val categoryPath: List<String>,
    val publicPeriod: PublicPeriod?,
    val isUnread: Boolean,
    val isExpired: Boolean,
    val canPostComment: Boolean,
    val survey: Survey?,
    val favourName: String?,
    val isLiked: Boolean?,
    val likeCount: String?,
) {
    data class BodyMention(val id: String, val name: String)

    data class RawBody(val content: String, val format: String)

    data class Attachment(
        val name: String,
        val url: String,
        val contentType: String,
        val size: String,
    )

    data class PublicPeriod(val start: String?, val end: String?)

    data class Survey(
        val id: Long,
        val title: String,
        val type: String,
        val status: String,
        val respondentVisibility: String,
        val options: List<Option>,
    ) {
        data class Option(
            val id: Long,
            val label: String,
            val responseCount: Long,
            val isSelected: Boolean,
        )
    }
}

/**
 * The creator comes from manuallySender when present, which also clears the updater; otherwise it
 * comes from creator. A Favour is built only when both isLiked and likeCount are non-null, and a
 * non-numeric likeCount such as "12a" counts as 0. An unparsable createdAt or updatedAt makes
 * Instant.parse throw, which fails the whole conversion.
 */
fun BulletinTopicDetailResponse.toBulletinTopicDetail(baseUrl: URL?) = BulletinTopicDetail(
    id = BulletinTopicId(id),
    categoryId = BulletinCategoryId(categoryId),
    subject = subject,
    bodyMentions = bodyMentions.map { it.toBulletinMention() },
    body = body,
    rawBody = with(rawBody) {
        // Only the exact string "html" gives an HTML body; "HTML", an empty format or any other
        // value is treated as plain text.
        when (format) {
            "html" -> BulletinRawBody.Html(content)
            else -> BulletinRawBody.Text(content)
        }
    },
    attachments = attachments.mapNotNull { it.toAttachmentFile(baseUrl) },
    creator = manuallySender?.let { BulletinTopicDetailCreator.Manual(it) }
        ?: BulletinTopicDetailCreator.User(creator),
    createdAt = Instant.parse(createdAt),
    // A manually entered sender has no updater.
    updater = if (manuallySender != null) null else updater,
    updatedAt = Instant.parse(updatedAt),
    categoryPath = categoryPath,
    publicPeriod = publicPeriod?.toBulletinPublicPeriod(),
    isUnread = isUnread,
    isExpired = isExpired,
    canPostComment = canPostComment,
    survey = survey?.toBulletinSurvey(),
    favourName = favourName,
    favour = if (isLiked == null || likeCount == null) null else Favour(
        isLiked = isLiked,
        likeCount = likeCount.toIntOrNull() ?: 0,
    ),
)

/**
 * The mention id is dropped, so only the name reaches the domain model.
 */
private fun BulletinTopicDetailResponse.BodyMention.toBulletinMention() = BulletinMention(
    name = name,
)

/**
 * Returns null, which drops the attachment from the list, when baseUrl is null or the url cannot
 * be resolved against it. A size that is not a whole number, such as "1.5", becomes null.
 */
private fun BulletinTopicDetailResponse.Attachment.toAttachmentFile(baseUrl: URL?) = baseUrl?.resolveOrNull(url)?.let {
    AttachmentFile(
        name = name,
        url = it,
        contentType = contentType,
        size = size.toLongOrNull(),
    )
}

/**
 * Each bound is optional and parsed on its own, so a period may be open at either end.
 */
private fun BulletinTopicDetailResponse.PublicPeriod.toBulletinPublicPeriod() = BulletinPublicPeriod(
    start = start?.let { Instant.parse(it) },
    end = end?.let { Instant.parse(it) },
)

/**
 * Only status "active" marks the survey as active, and only respondentVisibility "public" marks
 * respondents as public. Any type other than "multiple", including an unknown one, becomes a
 * single-choice survey, with the same converted options in either case.
 */
fun BulletinTopicDetailResponse.Survey.toBulletinSurvey(): BulletinSurvey {
    val isOpen = status == "active"
    val isAggregated = respondentVisibility == "public"
    val surveyOptions = options.map {
        BulletinSurveyOption(
            id = BulletinSurveyOptionId(it.id),
            label = it.label,
            responseCount = it.responseCount,
            isSelected = it.isSelected,
        )
    }
    return if (type == "multiple") {
        BulletinSurvey.Multiple(
            id = BulletinSurveyId(id),
            title = title,
            isActive = isOpen,
            isRespondentPublic = isAggregated,
            options = surveyOptions,
        )
    } else {
        BulletinSurvey.Single(
            id = BulletinSurveyId(id),
            title = title,
            isActive = isOpen,
            isRespondentPublic = isAggregated,
            options = surveyOptions,
        )
    }
}
