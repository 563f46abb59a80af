/*
 * Serializable navigation destination for the monthly schedule screen, with no arguments.
 */
package com.cybozu.garoon.mobile.feature.schedule_monthly

import kotlinx.serialization.Serializable

@Serializable
data object MonthlyScheduleRoute
