@file:JvmName("AlarmEventKt")

package com.cybozu.garoon.mobile.core.model.schedule

import kotlinx.datetime.LocalDateTime

/**
 * The hour is not padded but the minute is, so this gives 9:05, not 09:05.
 */
fun LocalDateTime.getHmm(): String = "$hour:${"%02d".format(minute)}"
