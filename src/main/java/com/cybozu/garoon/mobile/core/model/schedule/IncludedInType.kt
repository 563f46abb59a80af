/*
 * Lists three inclusion kinds, with All kept as its own constant beside Attendees and Watchers.
 */
package com.cybozu.garoon.mobile.core.model.schedule

enum class IncludedInType {
    Attendees,
    Watchers,
    All,
}
