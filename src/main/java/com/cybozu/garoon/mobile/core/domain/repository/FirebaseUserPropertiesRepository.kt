/*
 * Declares synchronous setters for user properties covering home applications, the enhance flag,
 * push notifications, the app version, changed home applications and shared-event restriction,
 * plus a clear call.
 */
package com.cybozu.garoon.mobile.core.domain.repository

import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthState
import com.cybozu.garoon.mobile.core.model.home.HomeAvailableApplication

/**
 * Three setters, for enhance, push notification and changed home applications, take an AuthState
 * along with the flag; the others take only a value or nothing.
 */
interface FirebaseUserPropertiesRepository {
    fun setHomeApplicationsProperties(applications: List<HomeAvailableApplication>)

    fun setIsEnhanceEnabled(authState: AuthState, isEnabled: Boolean)

    fun setIsPushNotificationEnabled(authState: AuthState, isEnabled: Boolean)

    fun setAppVersion()

    fun setIsChangeHomeApplications(authState: AuthState, isChanged: Boolean)

    fun setIsSharedEventsRestricted(isRestricted: Boolean)

    fun clear()
}
