/*
 * Wraps an integer schedule event id so it can be serialized with kotlinx.serialization or Java
 * serialization.
 */
package com.cybozu.garoon.mobile.core.model.schedule

import kotlinx.serialization.Serializable

@Serializable
data class ScheduleEventId(val value: Int) : java.io.Serializable {
    companion object
}
