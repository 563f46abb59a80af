/*
 * Passes an optional notification identifier through navigation as JSON; the Bundle holds the raw
 * JSON while route values are URL-encoded, matching how the bulletin deep link encodes its
 * identifier.
 */
package com.cybozu.garoon.mobile.core.ui.navigation

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import com.cybozu.garoon.mobile.core.model.notification.NotificationIdentifier
import kotlinx.serialization.json.Json

val notificationIdentifierNavType = object : NavType<NotificationIdentifier?>(
    isNullableAllowed = true
) {
    override fun get(bundle: Bundle, key: String): NotificationIdentifier? {
        return bundle.getString(key)?.let {
            Json.decodeFromString<NotificationIdentifier?>(it)
        }
    }

    override fun parseValue(value: String): NotificationIdentifier? {
        return Json.decodeFromString<NotificationIdentifier?>(value)
    }

    override fun serializeAsValue(value: NotificationIdentifier?): String {
        return Uri.encode(Json.encodeToString(value))
    }

    override fun put(bundle: Bundle, key: String, value: NotificationIdentifier?) {
        // A null value is stored as the JSON text null, which get decodes back to null rather than
        // treating it as a missing key.
        bundle.putString(key, Json.encodeToString(value))
    }
}
