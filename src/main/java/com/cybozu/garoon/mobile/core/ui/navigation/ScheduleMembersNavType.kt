/*
 * Lets a list of schedule members travel as a navigation argument by turning it into JSON text. In
 * a Bundle the JSON is kept as a plain string, and in a route it is also URI-encoded, while
 * parseValue decodes the JSON text as it receives it.
 */
package com.cybozu.garoon.mobile.core.ui.navigation

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleMember
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * For passing users which are schedule's participant
 */
val scheduleMembersNavType = object : NavType<List<ScheduleMember>>(
    isNullableAllowed = false
) {
    override fun put(
        bundle: Bundle,
        key: String,
        value: List<ScheduleMember>
    ) {
        bundle.putString(key, Json.encodeToString(value))
    }

    override fun get(
        bundle: Bundle,
        key: String
    ): List<ScheduleMember> {
        // A missing key yields an empty list rather than null, in line with isNullableAllowed =
        // false.
        return bundle.getString(key)?.let { json ->
            Json.decodeFromString<List<ScheduleMember>?>(json)
        } ?: emptyList()
    }

    override fun serializeAsValue(value: List<ScheduleMember>): String {
        return Uri.encode(Json.encodeToString(value))
    }

    override fun parseValue(value: String): List<ScheduleMember> {
        return Json.decodeFromString<List<ScheduleMember>>(value)
    }
}
