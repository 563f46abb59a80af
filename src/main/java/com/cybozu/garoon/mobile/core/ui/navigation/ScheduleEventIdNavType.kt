/*
 * Passes an optional schedule event id through navigation as the decimal text of its Int value.
 */
package com.cybozu.garoon.mobile.core.ui.navigation

import android.os.Bundle
import androidx.navigation.NavType
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId

val scheduleEventIdNavType = object : NavType<ScheduleEventId?>(isNullableAllowed = true) {
    override fun put(bundle: Bundle, key: String, value: ScheduleEventId?) {
        bundle.putString(key, value?.value?.toString())
    }

    override fun get(bundle: Bundle, key: String): ScheduleEventId? {
        return bundle.getString(key)?.toIntOrNull()?.let { ScheduleEventId(it) }
    }

    override fun serializeAsValue(value: ScheduleEventId?): String {
        // No URL encoding is applied; a null value gives the text "null", which parseValue turns
        // back into null, as it does any non-integer text.
        return value?.value.toString()
    }

    override fun parseValue(value: String): ScheduleEventId? {
        return value.toIntOrNull()?.let { ScheduleEventId(it) }
    }
}
