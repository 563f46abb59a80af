/*
 * Turns a schedule event detail into display-ready text for the detail screen, using one display
 * time zone and one current instant. toUiScheduleEventDetail is the entry point. It builds the
 * subject label, the event's date-time range, a range for each temporary candidate, the repeat
 * condition, period and time zone, and the created and updated stamps. It then wraps them together
 * with the original detail. Every date goes through eventDateText and every range through
 * dateTimeRangeText, so the date format and the range separator both come from string resources.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import android.content.Context
import com.cybozu.garoon.mobile.core.model.schedule.RepeatInfo
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventDetail
import com.cybozu.garoon.mobile.core.ui.bestDateTimeFormat
import com.cybozu.garoon.mobile.core.ui.formatRepeatCondition
import com.cybozu.garoon.mobile.core.ui.formatTimeZoneDisplay
import com.cybozu.garoon.mobile.strings.R
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

data class UiScheduleEventDetail(
    val detail: ScheduleEventDetail,
    val displaySubject: String,
    val dateTimeText: String?,
    val temporaryEventCandidates: List<UiTemporaryEventCandidate>,
    val repeatConditionText: String?,
    val repeatPeriodText: String?,
    val repeatTimeZoneText: String?,
    val createdAtText: String?,
    val updatedAtText: String?,
) {
    /**
     * Candidates whose text comes out the same appear only once, in first-seen order, one per
     * line. An empty list gives an empty string.
     */
    fun getTemporaryEventCandidatesCopyText(): String = temporaryEventCandidates
        .map { it.dateTimeText }
        .distinct()
        .joinToString("\n")
}

fun ScheduleEventDetail.toUiScheduleEventDetail(
    context: Context,
    timeZone: TimeZone,
    now: Instant,
): UiScheduleEventDetail {
    val subject = displaySubject(context)
    val dateTimeText = dateTimeText(context, timeZone)
    // Candidates are always rendered with times, even when the event itself is all-day.
    val temporaryEventCandidates = temporaryEventCandidates.map { candidate ->
        UiTemporaryEventCandidate(
            candidate = candidate,
            dateTimeText = dateTimeText(
                context = context,
                timeZone = timeZone,
                start = candidate.start,
                end = candidate.end,
                isAllDay = false,
            ),
        )
    }
    val repeatInfo = repeat
    val repeatConditionText = repeatInfo?.info?.formatRepeatCondition(context)
    val repeatPeriodText = repeatInfo?.info?.periodText(context)
    // The repeat time zone is only shown when it differs from the display time zone.
    val repeatTimeZoneText = repeatInfo
        ?.timeZone
        ?.takeIf { it != timeZone }
        ?.formatTimeZoneDisplay(now)
    // A missing stamp stays null instead of becoming placeholder text.
    val createdAtText = createdAt?.dateTimeText(context, timeZone)
    val updatedAtText = updatedAt?.dateTimeText(context, timeZone)

    return UiScheduleEventDetail(
        detail = this,
        displaySubject = subject,
        dateTimeText = dateTimeText,
        temporaryEventCandidates = temporaryEventCandidates,
        repeatConditionText = repeatConditionText,
        repeatPeriodText = repeatPeriodText,
        repeatTimeZoneText = repeatTimeZoneText,
        createdAtText = createdAtText,
        updatedAtText = updatedAtText,
    )
}

private fun ScheduleEventDetail.displaySubject(context: Context): String {
    // menuLabel is non-null only when the menu is transparent and its label is non-empty.
    val menuLabel = eventMenu
        ?.takeIf { it.isTransparent }
        ?.label
        ?.takeIf { it.isNotEmpty() }
    return when {
        // A label "Meeting" with the subject "Review" gives "Meeting: Review". A blank subject
        // leaves just "Meeting".
        menuLabel != null && subject.isNotBlank() -> "$menuLabel: $subject"
        menuLabel != null -> menuLabel
        subject.isNotBlank() -> subject
        else -> context.getString(R.string.schedule_event_detail_no_subject_label)
    }.let { displaySubject ->
        if (isShared) {
            context.getString(R.string.schedule_event_detail_shared_subject_label, displaySubject)
        } else {
            displaySubject
        }
    }
}

private fun ScheduleEventDetail.dateTimeText(context: Context, timeZone: TimeZone): String? {
    // An event without a start has no date-time line at all.
    val startInstant = start ?: return null
    return dateTimeText(
        context = context,
        timeZone = timeZone,
        start = startInstant,
        end = end,
        isAllDay = isAllDay && isRegisteredIn(timeZone),
    )
}

private fun dateTimeText(
    context: Context,
    timeZone: TimeZone,
    start: Instant,
    end: Instant?,
    isAllDay: Boolean,
): String {
    val startDateTime = start.toLocalDateTime(timeZone)
    val endDateTime = end?.toLocalDateTime(timeZone)
    return if (isAllDay) {
        val startDateText = startDateTime.date.eventDateText(context)
        // An all-day event with a null end, or one that ends on its start date, shows just the
        // single date.
        if (endDateTime != null && startDateTime.date != endDateTime.date) {
            context.dateTimeRangeText(startDateText, endDateTime.date.eventDateText(context))
        } else {
            startDateText
        }
    } else {
        val startText = "${startDateTime.date.eventDateText(context)} ${startDateTime.hourMinute()}"
        if (endDateTime == null) {
            startText
        } else if (startDateTime.date == endDateTime.date) {
            context.dateTimeRangeText(startText, endDateTime.hourMinute())
        } else {
            // A range that crosses into another day needs the end date as well as the end time.
            val endText = "${
                endDateTime.date.eventDateText(context)
            } ${endDateTime.hourMinute()}"
            context.dateTimeRangeText(startText, endText)
        }
    }
}

/**
 * The repeat period is formatted straight from its dates, with no time zone conversion.
 */
private fun RepeatInfo.periodText(context: Context): String = context.dateTimeRangeText(
    startDateText = period.start.eventDateText(context),
    endDateText = period.end.eventDateText(context),
)

private fun Instant.dateTimeText(context: Context, timeZone: TimeZone): String {
    val dateTime = toLocalDateTime(timeZone)
    return "${dateTime.date.eventDateText(context)} ${dateTime.hourMinute()}"
}

private fun LocalDate.eventDateText(context: Context): String {
    val pattern = context.getString(R.string.schedule_event_detail_date_format)
    return bestDateTimeFormat(
        this,
        pattern,
        context,
    )
}

private fun Context.dateTimeRangeText(startDateText: String, endDateText: String): String = getString(
    R.string.schedule_event_detail_date_time_separator,
    startDateText,
    endDateText,
)

/**
 * Always 24-hour and zero-padded, so 7:03 becomes "07:03".
 */
private fun LocalDateTime.hourMinute(): String = "%02d:%02d".format(hour, minute)
