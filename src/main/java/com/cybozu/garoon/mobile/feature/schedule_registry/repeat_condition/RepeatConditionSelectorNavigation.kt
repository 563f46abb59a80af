/*
 * Lets the selector route carry a RepeatCondition and a LocalDate through Navigation Compose. It
 * does this with two NavType adapters: the condition is stored as JSON and the date as its ISO
 * text. One shared type map is used both to register the destination and to rebuild the route from
 * a SavedStateHandle, so both sides decode arguments the same way.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry.repeat_condition

import android.net.Uri
import android.os.Bundle
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import androidx.lifecycle.SavedStateHandle
import kotlinx.datetime.LocalDate
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlin.reflect.typeOf

/**
 * Refuses null arguments, so a route always holds a condition.
 */
val RepeatConditionNavType: NavType<RepeatCondition> = object : NavType<RepeatCondition>(
    isNullableAllowed = false,
) {
    override fun put(
        bundle: Bundle,
        key: String,
        value: RepeatCondition,
    ) {
        bundle.putString(key, Json.encodeToString(value))
    }

    override fun get(
        bundle: Bundle,
        key: String,
    ): RepeatCondition? {
        // A missing key gives null here instead of throwing.
        return bundle.getString(key)?.let { Json.decodeFromString<RepeatCondition?>(it) }
    }

    // The JSON is URI-encoded because it is placed in the route string, where its quotes and
    // braces would otherwise break the path.
    override fun serializeAsValue(value: RepeatCondition) = Uri.encode(Json.encodeToString(value))

    override fun parseValue(value: String): RepeatCondition {
        return Json.decodeFromString(value)
    }
}

val LocalDateNavType: NavType<LocalDate> = object : NavType<LocalDate>(
    isNullableAllowed = false
) {
    override fun put(
        bundle: Bundle,
        key: String,
        value: LocalDate,
    ) {
        // toString gives ISO text, such as 2024-03-05, which LocalDate.parse reads back unchanged.
        bundle.putString(key, value.toString())
    }

    override fun get(
        bundle: Bundle,
        key: String,
    ): LocalDate? {
        return bundle.getString(key)?.let { LocalDate.parse(it) }
    }

    override fun serializeAsValue(value: LocalDate) = Uri.encode(value.toString())

    override fun parseValue(value: String): LocalDate {
        return LocalDate.parse(value)
    }
}

/**
 * Each key must match a route property type exactly, or the route's serializer cannot find an
 * adapter for that property.
 */
private val repeatConditionSelectorRouteTypeMap = mapOf(
    typeOf<RepeatCondition>() to RepeatConditionNavType,
    typeOf<LocalDate>() to LocalDateNavType,
)

fun NavController.navigateToRepeatConditionSelector(
    selectedRepeatCondition: RepeatCondition,
    startDate: LocalDate,
) {
    navigate(
        RepeatConditionSelectorRoute(
            selectedRepeatCondition = selectedRepeatCondition,
            startDate = startDate,
        ),
    )
}

fun NavGraphBuilder.repeatConditionSelectorNavigation(
    onPopBackStack: (RepeatCondition?) -> Unit
) {
    // The type map must be the same one that toRoute uses.
    composable<RepeatConditionSelectorRoute>(
        typeMap = repeatConditionSelectorRouteTypeMap,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None },
    ) {
        RepeatConditionSelector(onPopBackStack)
    }
}

fun SavedStateHandle.getRepeatConditionSelectorRoute(): RepeatConditionSelectorRoute {
    // Rebuilds the route from the saved arguments with the same adapters used when navigating.
    return toRoute(repeatConditionSelectorRouteTypeMap)
}
