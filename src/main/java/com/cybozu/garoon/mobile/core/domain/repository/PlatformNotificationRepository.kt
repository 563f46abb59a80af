/*
 * Declares one synchronous call that cancels all platform notifications.
 */
package com.cybozu.garoon.mobile.core.domain.repository

interface PlatformNotificationRepository {
    fun cancelAll()
}
