package com.cybozu.garoon.mobile.feature.schedule_registry.repeat_condition

import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * The explicit serializer lets the route's generated serializer handle the LocalDate field.
 */
@Serializable
data class RepeatConditionSelectorRoute(
    val selectedRepeatCondition: RepeatCondition,
    @Serializable(with = LocalDateIso8601Serializer::class)
    val startDate: LocalDate,
)
