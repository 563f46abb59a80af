package com.cybozu.garoon.mobile.feature.schedule_registry.repeat_condition

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

/**
 * LocalDate's default serializer lets the route's generated serializer handle the LocalDate field.
 */
@Serializable
data class RepeatConditionSelectorRoute(
    val selectedRepeatCondition: RepeatCondition,
    val startDate: LocalDate,
)
