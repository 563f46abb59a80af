/*
 * Builds bulletin comment models and their parts from defaulted arguments, so tests state only the
 * fields they check. createFakeBulletinComment nests the id and creator builders here and the HTML
 * raw-body builder defined with the topic-detail fakes in the same package. Kotlin evaluates
 * default arguments on each call, so every call gets new nested objects.
 */
package com.cybozu.garoon.mobile.core.model.fake

import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinComment
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCommentCreator
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCommentId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinMention
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinRawBody
import com.cybozu.garoon.mobile.core.model.favour.Favour
import com.cybozu.garoon.mobile.core.model.file.AttachmentFile
import java.net.URL
import kotlin.time.Instant

fun createFakeBulletinCommentId(id: String = "1") = BulletinCommentId(id)

/**
 * Defaults describe an ordinary user: UserId "1", every flag false and no avatar.
 */
fun createFakeBulletinCommentCreator(
    id: UserId = UserId("1"),
    name: String = "Bulletin Comment Creator",
    isLoginUser: Boolean = false,
    isInvalidUser: Boolean = false,
    isNotUsingApp: Boolean = false,
    avatarUrl: URL? = null,
) = BulletinCommentCreator(
    id = id,
    name = name,
    isLoginUser = isLoginUser,
    isInvalidUser = isInvalidUser,
    isNotUsingApp = isNotUsingApp,
    avatarUrl = avatarUrl,
)

/**
 * By default the comment is unread and deletable, has no favour, mentions or attachments, and
 * carries a permalink; pass permalink = null to model a comment without one.
 */
fun createFakeBulletinComment(
    id: BulletinCommentId = createFakeBulletinCommentId(),
    number: String = "1",
    body: String = "コメント!!",
    rawBody: BulletinRawBody = createFakeBulletinRawBodyHtml(),
    creator: BulletinCommentCreator = createFakeBulletinCommentCreator(),
    createdAt: Instant = Instant.parse("2026-02-12T07:30:00Z"),
    mentions: List<BulletinMention> = emptyList(),
    isUnread: Boolean = true,
    favour: Favour? = null,
    attachments: List<AttachmentFile> = emptyList(),
    deletable: Boolean = true,
    permalink: URL? = URL("https://company.example/g/bulletin/view.csp?cid=1&aid=1&follow_id_autolink=1#follow"),
) = BulletinComment(
    id = id,
    number = number,
    body = body,
    rawBody = rawBody,
    creator = creator,
    createdAt = createdAt,
    mentions = mentions,
    isUnread = isUnread,
    favour = favour,
    attachments = attachments,
    deletable = deletable,
    permalink = permalink,
)
