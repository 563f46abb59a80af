/*
 * Two-state value saying whether the alarm permission is permitted or denied.
 */
package com.cybozu.garoon.mobile.core.model.schedule

enum class AlarmPermission {
    Permitted,
    Denied
}
