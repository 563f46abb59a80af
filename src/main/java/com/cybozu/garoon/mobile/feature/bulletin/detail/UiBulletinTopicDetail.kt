/*
 * Builds display models for a bulletin topic and its comments, each keeping the original domain
 * object next to ready-to-show date strings. Each timestamp is first converted to a local
 * date-time in the given time zone. It is then passed to displayDateTime with the same context,
 * instant and zone, so all strings in one model share the same reference time and zone.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import android.content.Context
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinComment
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicDetail
import com.cybozu.garoon.mobile.core.ui.displayDateTime
import com.cybozu.garoon.mobile.core.ui.formatBulletinPublicPeriod
import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

data class UiBulletinTopicDetail(
    val topicDetail: BulletinTopicDetail,
    val formattedCreatedAt: String,
    val formattedUpdatedAt: String,
    val formattedPublicPeriod: String,
)

internal fun BulletinTopicDetail.toUiBulletinTopicDetail(
    context: Context,
    now: Instant,
    timeZone: TimeZone,
): UiBulletinTopicDetail {
    /**
     * The public period is formatted separately by formatBulletinPublicPeriod, which receives the
     * time zone but not the current instant.
     */
    return UiBulletinTopicDetail(
        topicDetail = this,
        formattedCreatedAt = createdAt.toLocalDateTime(
            timeZone,
        ).displayDateTime(context, now, timeZone),
        formattedUpdatedAt = updatedAt.toLocalDateTime(
            timeZone,
        ).displayDateTime(context, now, timeZone),
        formattedPublicPeriod = formatBulletinPublicPeriod(
            context,
            publicPeriod,
            timeZone,
        ),
    )
}

internal fun BulletinComment.toUiBulletinComment(
    context: Context,
    now: Instant,
    timeZone: TimeZone,
): UiBulletinComment {
    return UiBulletinComment(
        comment = this,
        formattedCreatedAt = createdAt.toLocalDateTime(
            timeZone,
        ).displayDateTime(context, now, timeZone),
    )
}
