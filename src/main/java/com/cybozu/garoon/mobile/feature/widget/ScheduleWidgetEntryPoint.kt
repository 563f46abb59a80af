/*
 * Gives code that Hilt cannot inject into access to singleton-scoped repositories and a time zone
 * use case. Each Context extension looks up the entry point from the application component and
 * returns a single binding from it.
 */
package com.cybozu.garoon.mobile.feature.widget

import android.content.Context

import com.cybozu.garoon.mobile.core.domain.repository.ScheduleEventsRepository
import com.cybozu.garoon.mobile.core.domain.repository.WidgetWeeklyScheduleRepository
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthContextRepository
import com.cybozu.garoon.mobile.core.domain.usecase.FetchTimeZoneUseCase

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

/**
 * Hilt generates the implementation, and every method here needs a matching binding in
 * SingletonComponent or the build fails.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface ScheduleWidgetEntryPoint {
    fun scheduleEventsRepository(): ScheduleEventsRepository
    fun authContextRepository(): AuthContextRepository
    fun widgetWeeklyScheduleRepository(): WidgetWeeklyScheduleRepository
    fun fetchTimeZoneUseCase(): FetchTimeZoneUseCase
}

fun Context.getScheduleEventsRepository(): ScheduleEventsRepository {
    // fromApplication goes through the application context, so any Context works here, but only
    // once Hilt's application component exists.
    val entryPoint = EntryPointAccessors.fromApplication(this, ScheduleWidgetEntryPoint::class.java)
    return entryPoint.scheduleEventsRepository()
}

fun Context.getAuthContextRepository(): AuthContextRepository {
    val entryPoint = EntryPointAccessors.fromApplication(this, ScheduleWidgetEntryPoint::class.java)
    return entryPoint.authContextRepository()
}

fun Context.getWidgetWeeklyScheduleRepository(): WidgetWeeklyScheduleRepository {
    val entryPoint = EntryPointAccessors.fromApplication(this, ScheduleWidgetEntryPoint::class.java)
    return entryPoint.widgetWeeklyScheduleRepository()
}

fun Context.getFetchTimeZoneUseCase(): FetchTimeZoneUseCase {
    val entryPoint = EntryPointAccessors.fromApplication(this, ScheduleWidgetEntryPoint::class.java)
    return entryPoint.fetchTimeZoneUseCase()
}
