/*
 * Extension helpers that turn domain topics into display models and paging errors into UI errors.
 */
package com.cybozu.garoon.mobile.feature.bulletin.topic

import android.content.Context

import androidx.paging.LoadState

import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopic
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.core.ui.displayDateTime

import kotlin.time.Instant

import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Copies the topic's fields unchanged and adds the formatted notification time, relative to the
 * given now and time zone.
 */
internal fun BulletinTopic.toUiBulletinTopic(
    context: Context,
    now: Instant,
    timeZone: TimeZone
): UiBulletinTopic =
    UiBulletinTopic(
        hasFile = hasFile,
        id = id,
        creator = creator,
        subject = subject,
        readStatus = readStatus,
        displayDateTime = displayDateTime(context, now, timeZone)
    )

internal fun LoadState.Error.toGaroonUiError(): GaroonUiError = error.toGaroonUiError()

/**
 * The notification instant is converted to a local date-time in timeZone before formatting, so the
 * same topic can read differently in different zones.
 */
internal fun BulletinTopic.displayDateTime(context: Context, now: Instant, timeZone: TimeZone): String =
    notificationTime.toLocalDateTime(timeZone).displayDateTime(context, now, timeZone)
