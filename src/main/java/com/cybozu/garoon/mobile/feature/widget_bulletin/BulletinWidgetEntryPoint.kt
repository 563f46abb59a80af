/*
 * Gives widget code access to singleton Hilt bindings, because widgets are not classes that Hilt
 * can inject into. Each Context extension looks up this entry point from the application component
 * and returns one dependency from it.
 */
package com.cybozu.garoon.mobile.feature.widget_bulletin

import android.content.Context
import com.cybozu.garoon.mobile.core.domain.repository.DeviceLocaleRepository
import com.cybozu.garoon.mobile.core.domain.repository.WidgetBulletinNoticesRepository
import com.cybozu.garoon.mobile.core.domain.usecase.FetchTimeZoneUseCase
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

/**
 * Hilt generates the implementation of these accessors in the singleton component.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface BulletinWidgetEntryPoint {
    fun widgetBulletinNoticesRepository(): WidgetBulletinNoticesRepository
    fun bulletinNoticeUiStateLoader(): BulletinNoticeUiStateLoader
    fun fetchTimeZoneUseCase(): FetchTimeZoneUseCase
    fun deviceLocaleRepository(): DeviceLocaleRepository
}

/**
 * fromApplication resolves through the application context, so any Context may be passed, and the
 * lookup runs again on every call.
 */
fun Context.getBulletinNoticeUiStateLoader(): BulletinNoticeUiStateLoader =
    EntryPointAccessors.fromApplication(
        this,
        BulletinWidgetEntryPoint::class.java,
    ).bulletinNoticeUiStateLoader()

fun Context.getWidgetBulletinNoticesRepository(): WidgetBulletinNoticesRepository =
    EntryPointAccessors.fromApplication(
        this,
        BulletinWidgetEntryPoint::class.java,
    ).widgetBulletinNoticesRepository()

fun Context.getFetchTimeZoneUseCase(): FetchTimeZoneUseCase =
    EntryPointAccessors.fromApplication(
        this,
        BulletinWidgetEntryPoint::class.java,
    ).fetchTimeZoneUseCase()

fun Context.getDeviceLocaleRepository(): DeviceLocaleRepository =
    EntryPointAccessors.fromApplication(
        this,
        BulletinWidgetEntryPoint::class.java,
    ).deviceLocaleRepository()
