/*
 * Enumerates two schedule content kinds, List and Group.
 */
package com.cybozu.garoon.mobile.feature.schedule_native

enum class ScheduleNativeContentType {
    List,
    Group,
}
