/*
 * Renders a daily schedule header inside a Material 3 Surface, using a fixed date, a fixed day
 * type and an add handler that does nothing, so the header can be drawn without real schedule
 * data.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.component

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleDateType
import kotlinx.datetime.LocalDate

object DailyScheduleEventsComposables {
    val surfaceWithDailyScheduleEventsHeaderLambda: (@Composable () -> Unit) = {
        Surface(
            content = dailyScheduleEventsHeaderLambda
        )
    }

    /**
     * The outer lambda reads this value only when it runs, not when the object starts up, so
     * declaring it after its user causes no problem.
     */
    private val dailyScheduleEventsHeaderLambda: (@Composable () -> Unit) = {
        val date = LocalDate(2021, 10, 1)
        val dateType = ScheduleDateType.Sunday

        DailyScheduleEventsHeader(
            date = date,
            scheduleDateType = dateType,
            onAddClick = { }
        )
    }
}
