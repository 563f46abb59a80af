package com.cybozu.garoon.mobile

import android.content.Intent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavHostController

import com.cybozu.garoon.mobile.core.designsystem.component.AlarmPermissionDialog
import com.cybozu.garoon.mobile.core.domain.usecase.NavigationEvent
import com.cybozu.garoon.mobile.core.ui.RequestNotificationPermission
import com.cybozu.garoon.mobile.feature.authentication.connection_setting.navigateToConnectionSetting
import com.cybozu.garoon.mobile.feature.onboarding.navigateToOnboarding
import com.cybozu.garoon.mobile.feature.remote_announcement.navigateToRemoteAnnouncements
import com.cybozu.garoon.mobile.feature.require_update.navigateToRequireUpdate
import com.cybozu.garoon.mobile.feature.update_news.navigateToUpdateNews

@Composable
private fun AppLaunchEffect(
    shouldShowReviewRequest: Boolean,
    navigationEvent: NavigationEvent,
    isAuthenticated: Boolean,
    shouldConfirmAlarmPermission: Boolean,
    isHome: Boolean,
    navController: NavHostController,
    showReviewRequest: suspend () -> Unit,
    onAlarmPermissionDialogClose: () -> Unit
) {
    // Keyed on the flag, so the review request runs again each time the flag turns true; while it
    // is false nothing is shown.
    LaunchedEffect(shouldShowReviewRequest) {
        if (shouldShowReviewRequest) {
            showReviewRequest()
        }
    }

    // Navigation events other than RequireUpdate are handled only once the home screen is shown
    LaunchedEffect(navigationEvent, isHome) {
        // Keyed on isHome as well, so an event that arrived before home was shown is handled once
        // isHome becomes true.
        when (navigationEvent) {
            // An update requirement navigates at once, even when home is not shown.
            NavigationEvent.RequireUpdate -> {
                navController.navigateToRequireUpdate()
            }
            else -> if (isHome) {
                when (navigationEvent) {
                    NavigationEvent.ConnectionSetting -> {
                        navController.navigateToConnectionSetting()
                    }
                    NavigationEvent.Onboarding -> {
                        navController.navigateToOnboarding()
                    }
                    NavigationEvent.UpdateNews -> {
                        navController.navigateToUpdateNews()
                    }
                    NavigationEvent.RemoteAnnouncements -> {
                        navController.navigateToRemoteAnnouncements()
                    }
                    NavigationEvent.RequireUpdate -> Unit // will never happen
                    NavigationEvent.Completed -> Unit
                }
            }
        }
    }

    // Permission prompts appear only once signed in and no navigation event is pending, so they
    // are not shown before those screens.
    if (isAuthenticated && navigationEvent == NavigationEvent.Completed) {
        RequestNotificationPermission()
        if (shouldConfirmAlarmPermission) {
            AlarmPermissionDialog(onDismissRequest = onAlarmPermissionDialogClose)
        }
    }
}

private fun Intent.removeNavigationExtras() {
    // Removes the extras the Navigation library adds to translate a deep link into an in-app destination.
    removeExtra("android-support-nav:controller:deepLinkIds")
    removeExtra("android-support-nav:controller:deepLinkArgs")
    removeExtra("android-support-nav:controller:deepLinkExtras")
}
