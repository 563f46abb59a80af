/*
 * Drives a screen for choosing which home applications are shown and in what order. On creation it
 * fetches the available applications once, with reauthentication recovery, into a private state
 * flow. That flow is combined with the repository's visible and invisible home application flows
 * to derive one UI state. Visibility toggles and reorders write a new visible list back through
 * the repository, whose flows then feed it into the UI state.
 */
package com.cybozu.garoon.mobile.edit_applications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cybozu.garoon.mobile.core.domain.repository.AvailableApplicationRepository
import com.cybozu.garoon.mobile.core.domain.repository.HomeApplicationRepository
import com.cybozu.garoon.mobile.core.model.api.GaroonApiError
import com.cybozu.garoon.mobile.core.model.home.HomeAvailableApplication
import com.cybozu.garoon.mobile.core.model.home.toHomeAvailableApplication
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher
import com.cybozu.garoon.mobile.core.ui.flow.combineState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class EditApplicationsViewModel @Inject constructor(
    private val availableApplicationRepository: AvailableApplicationRepository,
    private val homeApplicationRepository: HomeApplicationRepository,
    reauthenticationLauncher: ReauthenticationLauncher,
) : ViewModel(), ReauthenticationLauncher by reauthenticationLauncher {

    /**
     * Starts as Loading, so the combined state stays Loading until the fetch in init reports
     * success or error.
     */
    private val availableApplicationsState =
        MutableStateFlow<AvailableApplicationsState>(AvailableApplicationsState.Loading)

    /**
     * Home entries for which toHomeAvailableApplication returns null against the fetched list are
     * dropped by mapNotNull, so they never reach the screen.
     */
    private val uiState: StateFlow<EditApplicationsUiState> =
        combineState(
            initialValue = EditApplicationsUiState.Loading,
            flow1 = availableApplicationsState,
            flow2 = homeApplicationRepository.applications(),
            flow3 = homeApplicationRepository.invisibleApplications(),
        ) { allApplications, visibleApplications, invisibleApplications ->
            when (allApplications) {
                is AvailableApplicationsState.Success -> EditApplicationsUiState.Success(
                    visibleApplications = visibleApplications
                        .mapNotNull { it.toHomeAvailableApplication(allApplications.availableApplications) },
                    invisibleApplications = invisibleApplications
                        .mapNotNull { it.toHomeAvailableApplication(allApplications.availableApplications) },
                )

                AvailableApplicationsState.Loading -> EditApplicationsUiState.Loading

                is AvailableApplicationsState.Error -> EditApplicationsUiState.Error(
                    if (allApplications.cause is GaroonApiError) {
                        // API errors keep their own UI error type; any other throwable becomes a
                        // general error.
                        GaroonUiError.Api(allApplications.cause)
                    } else {
                        GaroonUiError.General(allApplications.cause)
                    },
                )
            }
        }

    fun getUiState(): StateFlow<EditApplicationsUiState> = uiState

    init {
        viewModelScope.launch {
            // The launcher's callbacks are the only code that writes availableApplicationsState.
            authRecoveryCall(
                block = { availableApplicationRepository.getAvailableApplications() },
                onStart = {
                    availableApplicationsState.value = AvailableApplicationsState.Loading
                },
                onError = { cause ->
                    availableApplicationsState.value = AvailableApplicationsState.Error(cause)
                },
                collector = { availableApplications ->
                    availableApplicationsState.value = AvailableApplicationsState.Success(
                        availableApplications = availableApplications,
                    )
                },
            )
        }
    }

    fun changeApplicationVisibility(
        application: HomeAvailableApplication,
        isVisible: Boolean,
    ) {
        val currentState = uiState.value
        // Changes are ignored while loading or after an error, since there is no visible list to
        // edit.
        if (currentState !is EditApplicationsUiState.Success) {
            return
        }
        val applications = if (isVisible) {
            // Adding appends to the end, so visible [A, B] plus C gives [A, B, C]; removing drops
            // the first equal element and keeps the rest in order.
            currentState.visibleApplications + application
        } else {
            currentState.visibleApplications - application
        }
        viewModelScope.launch {
            // uiState is not edited here; it changes only when the repository's applications flow
            // emits the new list.
            homeApplicationRepository.setApplications(applications.map { it.homeApplication })
        }
    }

    /**
     * The given list replaces the visible list as-is, with no check of the current UI state.
     */
    fun changeApplicationOrder(applications: List<HomeAvailableApplication>) {
        viewModelScope.launch {
            homeApplicationRepository.setApplications(applications.map { it.homeApplication })
        }
    }
}
