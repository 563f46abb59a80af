/*
 * Error handler paired with the settings fetch; its invoke receives the throwable.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

internal class SettingsFetchError {
    // Failures are ignored
    suspend operator fun invoke(error: Throwable) {
    }
}
