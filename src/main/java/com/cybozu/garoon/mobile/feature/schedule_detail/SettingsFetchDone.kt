/*
 * Completion hook for the settings fetch; invoking it does nothing.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

internal class SettingsFetchDone {
    suspend operator fun invoke() {
    }
}
