/*
 * Runs an event only when intervalMs has passed since the previous call; dropped calls also
 * restart that window.
 */
package com.cybozu.garoon.mobile.core.designsystem.component

class MultipleEventsCutter(
    private val intervalMs: Long = 300L,
) {
    private var lastEventTimeMs: Long = 0L

    fun processEvent(event: () -> Unit) {
        val now = System.currentTimeMillis()
        if (now - lastEventTimeMs >= intervalMs) {
            event()
        }
        lastEventTimeMs = now
    }
}
