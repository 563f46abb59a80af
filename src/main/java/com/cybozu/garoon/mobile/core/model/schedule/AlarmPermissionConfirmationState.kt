/*
 * Two-state flag saying whether the alarm permission has been confirmed yet.
 */
package com.cybozu.garoon.mobile.core.model.schedule

enum class AlarmPermissionConfirmationState {
    Confirmed,
    Unconfirmed
}
