/*
 * Time zone source choices, each keyed by a stored string.
 */
package com.cybozu.garoon.mobile.core.model.config

enum class TimeZoneConfiguration(val value: String) {
    Garoon(value = "garoon"),
    Device(value = "device");

    companion object {
        /**
         * Returns null for null or unmatched values.
         */
        fun from(value: String?) = entries.find { it.value == value }
    }
}
