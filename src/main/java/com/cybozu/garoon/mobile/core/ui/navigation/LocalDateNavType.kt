/*
 * Passes an optional LocalDate through navigation as its ISO year-month-day text, kept in the
 * Bundle as a String.
 */
package com.cybozu.garoon.mobile.core.ui.navigation

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.datetime.LocalDate
import kotlinx.datetime.parseOrNull

val localDateNavType = object : NavType<LocalDate?>(isNullableAllowed = true) {
    override fun get(bundle: Bundle, key: String): LocalDate? {
        // Unlike parseValue, which gives null for malformed text, parse throws if the stored
        // string is not a valid date.
        return bundle.getString(key)?.let { LocalDate.parse(it) }
    }

    override fun parseValue(value: String): LocalDate? {
        return LocalDate.parseOrNull(value)
    }

    override fun serializeAsValue(value: LocalDate?): String {
        return Uri.encode(value.toString())
    }

    override fun put(bundle: Bundle, key: String, value: LocalDate?) {
        bundle.putString(key, value?.toString())
    }
}
