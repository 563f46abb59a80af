/*
 * Gets a request token first, then uses it to favour the view model's schedule event, returning
 * the Favour the repository produces.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import com.cybozu.garoon.mobile.core.model.favour.Favour

internal class FavourEventRequest(private val viewModel: ScheduleEventDetailViewModel) {
    suspend operator fun invoke(): Favour {
        val requestToken = viewModel.authContextRepository.getRequestToken()
        return viewModel.favourRepository.favourScheduleEvent(viewModel.eventId, requestToken)
    }
}
