/*
 * Request body for favouring a schedule comment; its module and type defaults match
 * getScheduleEventCommentItems.
 */
package com.cybozu.garoon.mobile.core.network.favour

data class ScheduleEventCommentFavourBody(
    val __REQUEST_TOKEN__: String,
    val eventId: String,
    val commentId: String,
    val module: String = "grn.schedule",
    val type: String = "schedule_comment"
)
