/*
 * Builds a bulletin topic detail and its parts for tests. createFakeBulletinTopicDetail composes
 * the small builders here and createFakeAttachmentFile from the same package. The raw-body
 * builders are also used by the comment fakes, so changing their defaults changes both. Defaults
 * are evaluated per call, so each call gets fresh lists and nested objects.
 */
package com.cybozu.garoon.mobile.core.model.fake

import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCategoryId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinMention
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinPublicPeriod
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinRawBody
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinSurvey
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicDetail
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicDetailCreator
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicId
import com.cybozu.garoon.mobile.core.model.favour.Favour
import com.cybozu.garoon.mobile.core.model.file.AttachmentFile
import kotlin.time.Instant

fun createFakeBulletinTopicId(id: String = "1") = BulletinTopicId(id)

fun createFakeBulletinMention(name: String = "Mention") = BulletinMention(name)

/**
 * Html and Text are the two raw-body forms built here; topic details default to Text and comments
 * default to Html.
 */
fun createFakeBulletinRawBodyHtml(content: String = "content") = BulletinRawBody.Html(content)

fun createFakeBulletinRawBodyText(content: String = "content") = BulletinRawBody.Text(content)

/**
 * Both ends are nullable; the default start lies before the end, so the period is a forward span
 * unless a test passes null or swaps them.
 */
fun createFakeBulletinPublicPeriod(
    start: Instant? = Instant.parse("2026-02-12T00:00:00Z"),
    end: Instant? = Instant.parse("2026-03-12T09:00:00Z"),
) = BulletinPublicPeriod(
    start = start,
    end = end,
)

/**
 * Defaults hold two equal mentions and two equal attachments, so list rendering with repeated
 * entries is exercised. The topic is read, not expired and open to comments, has no survey, and
 * updatedAt is two hours after createdAt.
 */
fun createFakeBulletinTopicDetail(
    id: BulletinTopicId = createFakeBulletinTopicId(),
    categoryId: BulletinCategoryId = BulletinCategoryId("1"),
    subject: String = "Bulletin Topic Subject",
    bodyMentions: List<BulletinMention> = listOf(createFakeBulletinMention(), createFakeBulletinMention()),
    body: String = "Bulletin Topic Body",
    rawBody: BulletinRawBody = createFakeBulletinRawBodyText(),
    attachments: List<AttachmentFile> = listOf(createFakeAttachmentFile(), createFakeAttachmentFile()),
    creator: BulletinTopicDetailCreator = BulletinTopicDetailCreator.User("Creator"),
    createdAt: Instant = Instant.parse("2026-04-08T02:51:00Z"),
    updater: String? = "Updater",
    updatedAt: Instant = Instant.parse("2026-04-08T04:51:00Z"),
    categoryPath: List<String> = listOf("Category1", "Category2"),
    publicPeriod: BulletinPublicPeriod? = createFakeBulletinPublicPeriod(),
    isUnread: Boolean = false,
    isExpired: Boolean = false,
    canPostComment: Boolean = true,
    survey: BulletinSurvey? = null,
    favourName: String? = "いいね！",
    favour: Favour? = Favour(false, 1),
) =
    BulletinTopicDetail(
        id = id,
        categoryId = categoryId,
        subject = subject,
        bodyMentions = bodyMentions,
        body = body,
        rawBody = rawBody,
        attachments = attachments,
        creator = creator,
        createdAt = createdAt,
        updater = updater,
        updatedAt = updatedAt,
        categoryPath = categoryPath,
        publicPeriod = publicPeriod,
        isUnread = isUnread,
        isExpired = isExpired,
        canPostComment = canPostComment,
        survey = survey,
        favourName = favourName,
        favour = favour,
    )
