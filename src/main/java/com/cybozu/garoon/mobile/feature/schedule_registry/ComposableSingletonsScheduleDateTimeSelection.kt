/*
 * Holds fixed composable lambdas. Two render the localized OK and Cancel labels with a RowScope
 * receiver. Six wrap one selection composable in a Material3 Surface and feed it fake inputs built
 * from fixed timestamp strings. Each lambda is built once, when the object is first accessed, so
 * every caller reuses the same instance.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cybozu.garoon.mobile.core.model.schedule.RepeatPeriodLimit
import com.cybozu.garoon.mobile.feature.schedule_registry.fake.createFakeDateTimeInput
import com.cybozu.garoon.mobile.feature.schedule_registry.fake.createFakeRepeatInput
import com.cybozu.garoon.mobile.strings.R

/**
 * Shared composable lambdas used by the schedule date/time selection screens and their previews.
 */
internal object ComposableSingletonsScheduleDateTimeSelection {
    /**
     * The RowScope receiver fits row-shaped content slots. The label is looked up when the lambda
     * is composed, so it follows the current locale.
     */
    internal val okButtonText: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.common_dialog_ok_button_label))
    }
    internal val cancelButtonText: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.common_dialog_cancel_button_label))
    }

    /**
     * Timed case: a one-hour range on one day, from 16:00 to 17:00, with the flag false.
     */
    internal val surfaceWithScheduleDateTimeSelection: @Composable () -> Unit = {
        Surface(content = {
            ScheduleDateTimeSelection(
                createFakeDateTimeInput("2024-01-30T16:00:00", "2024-01-30T17:00:00"),
                setOf(0, 30),
                false
            )
        })
    }

    /**
     * Same call, but start and end are both midnight of one day and the flag is true.
     */
    internal val surfaceWithAllDayScheduleDateTimeSelection: @Composable () -> Unit = {
        Surface(content = {
            ScheduleDateTimeSelection(
                createFakeDateTimeInput("2024-01-30T00:00:00", "2024-01-30T00:00:00"),
                setOf(0, 30),
                true
            )
        })
    }

    /**
     * The range runs over three calendar days, from 30 January to 1 February, with both ends at
     * midnight.
     */
    internal val surfaceWithPeriodicScheduleDateTimeSelection: @Composable () -> Unit = {
        Surface(content = {
            PeriodicScheduleDateTimeSelection(
                createFakeDateTimeInput("2024-01-30T00:00:00", "2024-02-01T00:00:00")
            )
        })
    }

    internal val surfaceWithRepeatingScheduleDateSelection: @Composable () -> Unit = {
        Surface(content = {
            RepeatingScheduleDateSelection(
                createFakeRepeatInput(),
                RepeatPeriodLimit.YEAR_1
            )
        })
    }

    /**
     * This lambda and the next pass the same set {0, 30}. They differ only in the fake repeat
     * input's isAllDay.
     */
    internal val surfaceWithRepeatingScheduleTimeSelection: @Composable () -> Unit = {
        Surface(content = {
            RepeatingScheduleTimeSelection(
                createFakeRepeatInput(),
                setOf(0, 30)
            )
        })
    }

    internal val surfaceWithAllDayRepeatingScheduleTimeSelection: @Composable () -> Unit = {
        Surface(content = {
            RepeatingScheduleTimeSelection(
                createFakeRepeatInput(isAllDay = true),
                setOf(0, 30)
            )
        })
    }
}
