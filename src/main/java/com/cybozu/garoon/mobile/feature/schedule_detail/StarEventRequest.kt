/*
 * Toggles the star on this event: it gets a request token, then asks the star repository to set
 * the opposite state.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

internal suspend fun ScheduleEventDetailViewModel.starEventRequest(isStarred: Boolean): Boolean {
    val token = authContextRepository.getRequestToken()
    return starRepository.starScheduleEvent(
        eventId,
        date,
        !isStarred,
        token,
    )
}
