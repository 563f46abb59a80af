package com.cybozu.garoon.mobile.feature.schedule_detail

import com.cybozu.garoon.mobile.core.model.schedule.toLocalDate
import com.cybozu.garoon.mobile.feature.schedule_detail.ScheduleEventDetailViewModel.FetchedDetail
import kotlinx.coroutines.flow.first
import kotlin.time.Clock

internal class FetchDetailRequest(private val viewModel: ScheduleEventDetailViewModel) {
    suspend operator fun invoke(): FetchedDetail {
        val garoonTimeZone = viewModel.timeZoneRepository.getGaroonTimeZone(true).first()
        // An already chosen date takes precedence over the route's start; if both are null,
        // fetchDetail receives null.
        val preservedDate = viewModel.currentDate.value ?: viewModel.route.start?.let {
            it.toLocalDate(garoonTimeZone)
        }
        val scheduleDetail = viewModel.scheduleEventsRepository.fetchDetail(
            viewModel.eventId,
            preservedDate,
        )

        // Prefer the event's start date, then the requested date, then today.
        val detailDate = scheduleDetail.start?.let { it.toLocalDate(garoonTimeZone) }
        val currentDate = detailDate ?: preservedDate ?: Clock.System.now().toLocalDate(garoonTimeZone)

        // date uses the Garoon time zone but viewedDate the app time zone, so they can
        // differ by a day near midnight.
        val appTimeZone = viewModel.appTimeZone.first()
        return FetchedDetail(
            date = currentDate,
            viewedDate = scheduleDetail.start?.let { it.toLocalDate(appTimeZone) },
            uiDetail = scheduleDetail.toUiScheduleEventDetail(
                context = viewModel.context,
                timeZone = appTimeZone,
                now = Clock.System.now(),
            ),
        )
    }
}
