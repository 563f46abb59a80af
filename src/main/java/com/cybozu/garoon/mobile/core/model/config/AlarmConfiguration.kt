/*
 * Pairs an on/off switch with how far ahead the alarm fires.
 */
package com.cybozu.garoon.mobile.core.model.config

data class AlarmConfiguration(
    val enabled: Boolean,
    val timing: AlarmTiming,
)
