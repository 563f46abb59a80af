/*
 * Registers the reservation items input screen as a navigation destination whose route carries a
 * list of FacilityReservationItemInput. A custom NavType stores that list as a JSON string in
 * bundles and in route strings. The same type map is used when the destination is built and when
 * the route is read back from SavedStateHandle, so the two sides must keep sharing it.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry

import android.net.Uri
import android.os.Bundle

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.toRoute

import com.cybozu.garoon.mobile.core.model.schedule.FacilityReservationItemInput

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import kotlin.reflect.typeOf

/**
 * put and get serve bundles, while parseValue and serializeAsValue serve route strings; only
 * serializeAsValue URI-encodes, so JSON characters survive inside the route.
 */
val FacilityReservationItemInputsNavType =
    object : NavType<List<FacilityReservationItemInput>>(
        isNullableAllowed = false,
    ) {
        override fun put(bundle: Bundle, key: String, value: List<FacilityReservationItemInput>) {
            bundle.putString(key, Json.encodeToString(value))
        }

        // A missing key, or a stored JSON null, yields an empty list rather than null.
        override fun get(bundle: Bundle, key: String): List<FacilityReservationItemInput> =
            bundle.getString(key)?.let {
                Json.decodeFromString<List<FacilityReservationItemInput>?>(it)
            } ?: emptyList()

        override fun parseValue(value: String): List<FacilityReservationItemInput> =
            Json.decodeFromString<List<FacilityReservationItemInput>>(value)

        override fun serializeAsValue(value: List<FacilityReservationItemInput>): String =
            Uri.encode(Json.encodeToString(value))
    }

/**
 * Keyed by the exact list type so the navigation library matches it to the route's inputs
 * property.
 */
private val facilityReservationItemsInputRouteTypeMap =
    mapOf(typeOf<List<FacilityReservationItemInput>>() to FacilityReservationItemInputsNavType)

fun NavController.navigateToFacilityReservationItemsInput(
    inputs: List<FacilityReservationItemInput>,
) {
    // The inputs are written into the route through serializeAsValue, so they must be
    // serializable.
    navigate(FacilityReservationItemsInputRoute(inputs))
}

fun NavGraphBuilder.facilityReservationItemsInputNavigation(
    onPopBackStack: (List<FacilityReservationItemInput>?) -> Unit,
) {
    // All four transitions are None, so the screen opens and closes without animation.
    composable<FacilityReservationItemsInputRoute>(
        typeMap = facilityReservationItemsInputRouteTypeMap,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None },
    ) {
        FacilityReservationItemsInput(onPopBackStack)
    }
}

/**
 * ルートを取得し、typeMapを適用する
 */
fun SavedStateHandle.getFacilityReservationItemsInputRoute(): FacilityReservationItemsInputRoute =
    toRoute<FacilityReservationItemsInputRoute>(
        typeMap = facilityReservationItemsInputRouteTypeMap,
    )
