/*
 * Carries a facility list through navigation as JSON: put and get keep the plain JSON string in
 * the Bundle, serializeAsValue URL-encodes it for route text, and parseValue decodes it back.
 */
package com.cybozu.garoon.mobile.core.ui.navigation

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import com.cybozu.garoon.mobile.core.model.schedule.Facility
import kotlinx.serialization.json.Json

val facilitiesNavType = object : NavType<List<Facility>>(isNullableAllowed = false) {
    override fun get(bundle: Bundle, key: String): List<Facility> {
        val encodedString = bundle.getString(key)
        return if (encodedString != null) {
            // Both a missing key and a stored JSON null produce an empty list, so callers never
            // receive null.
            Json.decodeFromString<List<Facility>?>(encodedString) ?: emptyList()
        } else {
            emptyList()
        }
    }

    override fun parseValue(value: String): List<Facility> {
        return Json.decodeFromString<List<Facility>>(value)
    }

    override fun serializeAsValue(value: List<Facility>): String {
        return Uri.encode(Json.encodeToString(value))
    }

    override fun put(bundle: Bundle, key: String, value: List<Facility>) {
        bundle.putString(key, Json.encodeToString(value))
    }
}
