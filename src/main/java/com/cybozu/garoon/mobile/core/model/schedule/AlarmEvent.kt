/*
 * Holds one scheduled event's alarm data, including its facilities, and converts it to and from a
 * JSON string with the default Json settings; startDate gives the ISO calendar date of the start
 * in a given time zone.
 */
package com.cybozu.garoon.mobile.core.model.schedule

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlin.time.Instant

@Serializable
data class AlarmEvent(
    val id: Int,
    val start: Instant,
    val end: Instant?,
    val eventMenu: String?,
    val subject: String,
    val facilities: List<Facility>
) {

    @Serializable
    data class Facility(
        val code: String,
        val id: String,
        val name: String
    )

    fun startDate(tz: TimeZone): String = start.toLocalDateTime(timeZone = tz).date.toString()

    fun toJson(): String =
        Json.encodeToString(serializer(), this)

    companion object {
        fun fromJson(json: String): AlarmEvent =
            Json.decodeFromString(serializer(), json)
    }
}

/**
 * The hour is not padded but the minute is, so 9:05 gives "9:05" and 14:30 gives "14:30".
 */
fun LocalDateTime.getHmm(): String = "$hour:${"%02d".format(minute)}"
