/*
 * Draws a one-line date heading for a daily schedule widget. todayText formats the abbreviated
 * month, day of month and short weekday in the locale named by a string resource, then fills them
 * into a localised label. The composable caches that string per date and shows it in titleMedium
 * style at medium weight, coloured with the theme's onBackground.
 */
package com.cybozu.garoon.mobile.feature.widget

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.LocalContext
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle

import com.cybozu.garoon.mobile.core.designsystem_widget.Typography
import com.cybozu.garoon.mobile.strings.R

import java.time.LocalDate as JuLocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

import kotlinx.datetime.LocalDate
import kotlinx.datetime.toJavaLocalDate

@Composable
internal fun DailyScheduleDateHeader(
    date: LocalDate,
    modifier: GlanceModifier = GlanceModifier,
) {
    val context: Context = LocalContext.current

    // Keyed on date alone, so a new context or locale with the same date keeps the earlier text.
    val text: String =
        remember(date) {
            todayText(
                date = date,
                context = context,
            )
        }

    val typography: TextStyle = Typography.titleMedium

    Text(
        text = text,
        modifier = modifier,
        style =
            typography.copy(
                color = GlanceTheme.colors.onBackground,
                fontWeight = FontWeight.Medium,
            ),
    )
}

private fun todayText(
    date: LocalDate,
    context: Context,
): String {
    // The locale comes from a string resource tag rather than the device default, so month and
    // weekday names follow the language of the app's own strings.
    val locale: Locale = Locale.forLanguageTag(context.getString(R.string.locale))

    val juDate: JuLocalDate = date.toJavaLocalDate()
    // "MMM" yields the abbreviated month name, such as "Jan" in an English locale.
    val month: String = juDate.format(DateTimeFormatter.ofPattern("MMM", locale))

    // "d" gives the day without zero padding, so the 5th prints as "5", not "05".
    val dayOfMonth: String = juDate.format(DateTimeFormatter.ofPattern("d", locale))

    // "E" gives the short weekday name, such as "Mon" in English.
    val dayOfWeek: String = juDate.format(DateTimeFormatter.ofPattern("E", locale))

    // The resource serves as a format pattern taking month, day of month and weekday in that
    // order, so each translation places the pieces by argument position.
    return context.getString(R.string.today_schedule_widget_today_label).format(
        month,
        dayOfMonth,
        dayOfWeek,
    )
}
