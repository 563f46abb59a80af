/*
 * Two-valued wrapper for a Boolean; from maps true to Enable and false to Disable, so
 * from(x).value equals x.
 */
package com.cybozu.garoon.mobile.core.ui

enum class MultipleOpen(val value: Boolean) {
    Enable(true),
    Disable(false);

    companion object {
        fun from(value: Boolean): MultipleOpen {
            return if (value) {
                Enable
            } else {
                Disable
            }
        }
    }
}
