package com.cybozu.garoon.mobile.feature.schedule_detail

import com.cybozu.garoon.mobile.core.model.schedule.toLocalDate
import com.cybozu.garoon.mobile.feature.schedule_detail.ScheduleEventDetailViewModel.FetchedDetail
import kotlinx.coroutines.flow.first
import kotlin.time.Clock

private class FetchDetailRequest(private val viewModel: ScheduleEventDetailViewModel) {
    suspend operator fun invoke(): FetchedDetail {
        val garoonTimeZone = viewModel.timeZoneRepository.getGaroonTimeZone(true).first()
        // An already chosen date takes precedence over the route's start; if both are null,
        // fetchDetail receives null.
        val preservedDate = viewModel.currentDate.value ?: viewModel.route.start?.let {
            toLocalDate(it, garoonTimeZone)
        }
        val scheduleDetail = viewModel.scheduleEventsRepository.fetchDetail(
            viewModel.eventId,
            preservedDate,
        )

        // Prefer the event's start date, then the requested date, then today.
        val detailDate = scheduleDetail.start?.let { toLocalDate(it, garoonTimeZone) }
        val currentDate = detailDate ?: preservedDate ?: toLocalDate(Clock.System.now(), garoonTimeZone)

        // initialDate uses the Garoon time zone but startDate the app time zone, so they can
        // differ by a day near midnight.
        val appTimeZone = viewModel.appTimeZone.first()
        return FetchedDetail(
            initialDate = currentDate,
            startDate = scheduleDetail.start?.let { toLocalDate(it, appTimeZone) },
            detail = toUiScheduleEventDetail(
                scheduleEventDetail = scheduleDetail,
                context = viewModel.context,
                appTimeZone = appTimeZone,
                now = Clock.System.now(),
            ),
        )
    }
}
