/*
 * Carries only the __REQUEST_TOKEN__ string; this body has no other field.
 */
package com.cybozu.garoon.mobile.core.network.schedule

data class ScheduleEventCommentDeleteBody(
    val __REQUEST_TOKEN__: String
)
