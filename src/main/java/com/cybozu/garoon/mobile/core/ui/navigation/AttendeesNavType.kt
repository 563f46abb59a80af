/*
 * Carries a list of attendees between navigation destinations as JSON text. put and get keep the
 * plain JSON string in a Bundle, serializeAsValue also URL-encodes it for a route, and parseValue
 * decodes the JSON back.
 */
package com.cybozu.garoon.mobile.core.ui.navigation

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import kotlinx.serialization.json.Json

val attendeesNavType = object : NavType<List<Attendee>>(isNullableAllowed = false) {
    override fun get(bundle: Bundle, key: String): List<Attendee> {
        val encodedString = bundle.getString(key)
        return if (encodedString != null) {
            // A stored JSON null decodes to null and, like a missing key, gives an empty list
            // instead of failing.
            Json.decodeFromString<List<Attendee>?>(encodedString) ?: emptyList()
        } else {
            emptyList()
        }
    }

    override fun parseValue(value: String): List<Attendee> {
        return Json.decodeFromString<List<Attendee>>(value)
    }

    override fun serializeAsValue(value: List<Attendee>): String {
        return Uri.encode(Json.encodeToString(value))
    }

    override fun put(bundle: Bundle, key: String, value: List<Attendee>) {
        bundle.putString(key, Json.encodeToString(value))
    }
}
