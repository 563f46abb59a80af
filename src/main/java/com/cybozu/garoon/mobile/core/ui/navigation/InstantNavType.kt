/*
 * Passes an optional Instant through navigation as its epoch-millisecond count in decimal text,
 * stored in the Bundle as a String and URL-encoded in routes.
 */
package com.cybozu.garoon.mobile.core.ui.navigation

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlin.time.Instant

val instantNavType = object : NavType<Instant?>(isNullableAllowed = true) {
    override fun get(bundle: Bundle, key: String): Instant? {
        return bundle.getString(key)?.toLongOrNull()?.let { Instant.fromEpochMilliseconds(it) }
    }

    override fun parseValue(value: String): Instant? {
        return value.toLongOrNull()?.let { Instant.fromEpochMilliseconds(it) }
    }

    override fun serializeAsValue(value: Instant?): String {
        // A null value becomes the literal "null", which toLongOrNull rejects, so parseValue
        // returns null for it.
        return if (value == null) "null" else Uri.encode(value.toEpochMilliseconds().toString())
    }

    override fun put(bundle: Bundle, key: String, value: Instant?) {
        bundle.putString(key, value?.toEpochMilliseconds()?.toString())
    }
}
