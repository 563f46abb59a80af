/*
 * Decides which screen the app should open at launch by merging the forced-update, authentication,
 * onboarding, update-news and remote-announcement signals into one stream of NavigationEvent
 * values. Each optional screen applies only when its own source says so and the launch-navigation
 * repository has not marked it as shown. The combined flow re-evaluates whenever any input emits,
 * so the result can move from one event to the next as flags change.
 */
package com.cybozu.garoon.mobile.core.domain.usecase

import com.cybozu.garoon.mobile.core.domain.repository.AppLaunchNavigationRepository
import com.cybozu.garoon.mobile.core.domain.repository.OnboardingStateRepository
import com.cybozu.garoon.mobile.core.domain.repository.RequireUpdateRepository
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthStateRepository
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthState
import com.cybozu.garoon.mobile.core.model.onboarding.OnboardingState

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class GetAppLaunchNavigationUseCase @Inject constructor(
    private val authStateRepository: AuthStateRepository,
    private val requireUpdateRepository: RequireUpdateRepository,
    appLaunchNavigationRepository: AppLaunchNavigationRepository,
    onboardingStateRepository: OnboardingStateRepository,
    shouldShowUpdateNewsUseCase: ShouldShowUpdateNewsUseCase,
    shouldShowRemoteAnnouncementsUseCase: ShouldShowRemoteAnnouncementsUseCase,
) {
    /**
     * True only while the onboarding state is NotShown and the shown flag is false; combine emits
     * nothing until both sources have emitted once.
     */
    private val shouldShowOnboarding: Flow<Boolean> = combine(
        onboardingStateRepository.observeState(),
        appLaunchNavigationRepository.onboardingShown,
    ) { onboardingState, shown ->
        onboardingState == OnboardingState.NotShown && !shown
    }
    private val shouldShowUpdateNews: Flow<Boolean> = combine(
        shouldShowUpdateNewsUseCase(),
        appLaunchNavigationRepository.updateNewsShown,
    ) { shouldShow, shown ->
        shouldShow && !shown
    }
    private val shouldShowRemoteAnnouncements: Flow<Boolean> = combine(
        shouldShowRemoteAnnouncementsUseCase(),
        appLaunchNavigationRepository.remoteAnnouncementShown,
    ) { shouldShow, shown ->
        shouldShow && !shown
    }

    operator fun invoke(): Flow<NavigationEvent> = combine(
        authStateRepository.authState,
        shouldShowOnboarding,
        shouldShowUpdateNews,
        shouldShowRemoteAnnouncements,
        requireUpdateRepository.observeUpdateRequired(),
    ) { auth, isShowOnboarding, isShowUpdate, isShowRemoteAnnouncement, requireUpdate ->
        when {
            // The branch order sets the priority: a required update wins even when signed out, and
            // Loading stops all later checks, so pending onboarding plus Loading yields NOOP.
            requireUpdate -> NavigationEvent.RequireUpdate
            auth is AuthState.Unauthenticated -> NavigationEvent.ConnectionSetting
            auth is AuthState.Loading -> NavigationEvent.NOOP
            isShowOnboarding -> NavigationEvent.Onboarding
            isShowUpdate -> NavigationEvent.UpdateNews
            isShowRemoteAnnouncement -> NavigationEvent.RemoteAnnouncements
            else -> NavigationEvent.Completed
        }
    }
}
