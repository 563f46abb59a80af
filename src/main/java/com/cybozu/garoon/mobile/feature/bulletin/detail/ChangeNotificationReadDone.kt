package com.cybozu.garoon.mobile.feature.bulletin.detail

/**
 * Final step after a read-state change; it does nothing.
 */
internal class ChangeNotificationReadDone {
    suspend operator fun invoke() {
    }
}
