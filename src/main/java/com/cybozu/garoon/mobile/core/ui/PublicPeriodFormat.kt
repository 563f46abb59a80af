/*
 * Builds the bulletin public-period label from optional start and end instants. Each instant is
 * converted to the given time zone and formatted with a locale-best pattern taken from resources.
 */
package com.cybozu.garoon.mobile.core.ui

import android.content.Context
import android.text.format.DateFormat
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinPublicPeriod
import com.cybozu.garoon.mobile.strings.R
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime

/**
 * 掲載期間を表示用の文字列に変換します。
 */
fun formatBulletinPublicPeriod(context: Context, publicPeriod: BulletinPublicPeriod?, timeZone: TimeZone): String {
    // A missing period and a period with neither bound both end with the same no-period label.
    if (publicPeriod == null) {
        return context.getString(R.string.bulletin_detail_topic_period_no_period_label)
    }
    val locale = Locale.forLanguageTag(context.getString(R.string.locale))
    val formatter = DateTimeFormatter.ofPattern(
        DateFormat.getBestDateTimePattern(
            locale,
            context.getString(R.string.bulletin_detail_topic_period_date_time_format),
        ),
        locale,
    )
    // A missing bound becomes an empty string. A period with only an end therefore renders through
    // the separator format with an empty start side, and a period with only a start has an empty
    // end side.
    val startText = publicPeriod.start?.toLocalDateTime(timeZone)?.toJavaLocalDateTime()?.format(formatter).orEmpty()
    val endText = publicPeriod.end?.toLocalDateTime(timeZone)?.toJavaLocalDateTime()?.format(formatter).orEmpty()
    // Either bound alone is enough to use the separator format.
    return if (startText.isNotEmpty() || endText.isNotEmpty()) {
        context.getString(R.string.bulletin_detail_topic_period_separator, startText, endText)
    } else {
        context.getString(R.string.bulletin_detail_topic_period_no_period_label)
    }
}
