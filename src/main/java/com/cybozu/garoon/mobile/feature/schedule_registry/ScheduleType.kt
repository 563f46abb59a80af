/*
 * Lists three schedule kinds: Regular, Periodic and Repeating. The enum carries no behavior.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry

enum class ScheduleType {
    Regular,
    Periodic,
    Repeating,
}
