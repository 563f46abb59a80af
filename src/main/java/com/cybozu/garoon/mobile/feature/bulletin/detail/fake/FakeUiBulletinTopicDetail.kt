/*
 * Preview and test helpers that turn bulletin comments and topic details into their UI models.
 * They use a fixed clock and the UTC zone, so the formatted dates come out the same on every run.
 * Both only forward to the real conversion functions. The context defaults to LocalContext, so
 * they must be called from a composable.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail.fake

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import com.cybozu.garoon.mobile.core.model.bulletin.BulletinComment
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicDetail
import com.cybozu.garoon.mobile.feature.bulletin.detail.UiBulletinComment
import com.cybozu.garoon.mobile.feature.bulletin.detail.UiBulletinTopicDetail
import com.cybozu.garoon.mobile.feature.bulletin.detail.toUiBulletinComment
import com.cybozu.garoon.mobile.feature.bulletin.detail.toUiBulletinTopicDetail

import kotlin.time.Instant

import kotlinx.datetime.TimeZone

/**
 * Any default can be overridden, for example passing a later now to see how a comment's date text
 * changes.
 */
@Composable
fun BulletinComment.toFakeUiComment(
    context: Context = LocalContext.current,
    now: Instant = Instant.parse("2021-10-01T11:00:00Z"), // corresponding MilliTimestamp is 1633086000000
    timeZone: TimeZone = TimeZone.UTC,
): UiBulletinComment {
    return toUiBulletinComment(context, now, timeZone)
}

/**
 * It uses the same fixed defaults as toFakeUiComment so topic and comment dates agree.
 */
@Composable
fun BulletinTopicDetail.toFakeUiTopic(
    context: Context = LocalContext.current,
    now: Instant = Instant.parse("2021-10-01T11:00:00Z"), // corresponding MilliTimestamp is 1633086000000
    timeZone: TimeZone = TimeZone.UTC,
): UiBulletinTopicDetail {
    return toUiBulletinTopicDetail(context, now, timeZone)
}
