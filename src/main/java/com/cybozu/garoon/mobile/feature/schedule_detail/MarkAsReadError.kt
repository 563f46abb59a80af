/*
 * Error handler paired with the mark-as-read steps; its invoke receives the throwable.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

internal class MarkAsReadError {
    // Failures are ignored
    suspend operator fun invoke(error: Throwable) {
    }
}
