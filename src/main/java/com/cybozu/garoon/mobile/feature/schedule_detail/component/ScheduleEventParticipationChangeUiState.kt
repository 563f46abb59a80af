package com.cybozu.garoon.mobile.feature.schedule_detail.component

import android.content.Context
import com.cybozu.garoon.mobile.core.model.schedule.RepeatingEventRange
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.core.ui.bestDateTimeFormat
import com.cybozu.garoon.mobile.strings.R
import kotlinx.datetime.LocalDate

/**
 * UI state for schedule event participation change bottom sheet content.
 *
 * @param displaySubject Subject text shown in bottom sheet header.
 * @param rangeSelection Data for range selection for this operation: the displayed date and the
 *        currently selected range. Null when range selection is unavailable.
 * @param isNotify Whether notification is enabled.
 * @param isSending Whether async action is in progress.
 * @param error UI error to display.
 */
data class ScheduleEventParticipationChangeUiState(
    val displaySubject: String,
    val rangeSelection: RangeSelection?,
    val isNotify: Boolean,
    val isSending: Boolean,
    val error: GaroonUiError?,
) {
    /**
     * Range selection info of repeating schedules.
     *
     * @param dateText Displayed date text on the range selector.
     * @param selectedRange Selected range. Use null to indicate unselected.
     */
    data class RangeSelection(
        val dateText: String,
        val selectedRange: RepeatingEventRange?,
    )

    companion object {
        /**
         * Creates initial [ScheduleEventParticipationChangeUiState].
         *
         * @param eventMenuLabel Label of event menu, if available.
         * @param subject Schedule subject.
         * @param date Scheduled date shown when [isRepeating] is true.
         * @param isRepeating Repeating/non-repeating.
         * @param context Android Context used to read the date format and localized fallback subject label.
         */
        fun createInitialState(
            eventMenuLabel: String?,
            subject: String,
            date: LocalDate,
            isRepeating: Boolean,
            context: Context,
        ): ScheduleEventParticipationChangeUiState {
            // The sheet starts with notification on, nothing sending and no error.
            return ScheduleEventParticipationChangeUiState(
                displaySubject = displaySubject(eventMenuLabel, subject, context),
                rangeSelection = if (isRepeating) {
                    // selectedRange starts null, so a repeating event always needs an explicit
                    // range choice before the range-not-selected error can clear.
                    ScheduleEventParticipationChangeUiState.RangeSelection(
                        dateText = bestDateTimeFormat(
                            date,
                            context.getString(R.string.schedule_event_detail_date_format),
                            context,
                        ),
                        selectedRange = null,
                    )
                } else {
                    // Null here means no range selector is shown for a non-repeating event.
                    null
                },
                isNotify = true,
                isSending = false,
                error = null,
            )
        }

        /**
         * A whitespace-only subject counts as missing. Label "Meeting" with subject "Weekly" gives
         * "Meeting:Weekly" with no space. The label alone is used when the subject is blank. The
         * localized no-subject label is used only when both are missing.
         */
        private fun displaySubject(eventMenuLabel: String?, subject: String, context: Context): String {
            return if (eventMenuLabel != null && subject.isNotBlank()) {
                "$eventMenuLabel:$subject"
            } else if (eventMenuLabel != null) {
                eventMenuLabel
            } else if (subject.isNotBlank()) {
                subject
            } else {
                context.getString(R.string.schedule_event_detail_no_subject_label)
            }
        }
    }
}
