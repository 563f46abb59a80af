/*
 * Keeps a composable lambda that shows AllDayEventTime with no arguments.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.component

import androidx.compose.runtime.Composable

private object AllDayEventItemComposables {
    val allDayEventTimeLambda: (@Composable () -> Unit) = {
        AllDayEventTime()
    }
}
