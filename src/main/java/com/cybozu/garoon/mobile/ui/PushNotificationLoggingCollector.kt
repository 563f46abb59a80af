/*
 * For every auth state emitted, records whether the app may post notifications as a Firebase user
 * property.
 */
package com.cybozu.garoon.mobile.ui

import androidx.core.app.NotificationManagerCompat

import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthState

import kotlinx.coroutines.flow.FlowCollector

class PushNotificationLoggingCollector(viewModel: MainViewModel) : FlowCollector<AuthState> {
    private val model = viewModel

    public override suspend fun emit(value: AuthState) {
        // This is checked again on each emission because the user can toggle notifications in
        // system settings.
        val areNotificationEnabled = NotificationManagerCompat.from(model.context).areNotificationsEnabled()
        model.firebaseUserPropertiesRepository.setIsPushNotificationEnabled(value, areNotificationEnabled)
    }
}
