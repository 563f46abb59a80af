/*
 * Theme choices, each keyed by a stored string.
 */
package com.cybozu.garoon.mobile.core.model.config

enum class ThemeConfiguration(val value: String) {
    System(value = "system"),
    Dark(value = "dark"),
    Light(value = "light");

    companion object {
        /**
         * Unknown or null input returns null, not a default.
         */
        fun from(value: String?) = entries.find { it.value == value }
    }
}
