/*
 * Records that onboarding was shown and publishes completion through uiState, which starts as
 * OnboardingUiState.Empty. finishOnboarding runs its work in viewModelScope, so that work is
 * cancelled when the ViewModel is cleared.
 */
package com.cybozu.garoon.mobile.feature.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cybozu.garoon.mobile.core.domain.repository.OnboardingStateRepository
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class OnboardingViewModel @Inject constructor(
    private val onboardingStateRepository: OnboardingStateRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(OnboardingUiState.Empty)
    val uiState: StateFlow<OnboardingUiState> = _uiState.asStateFlow()

    fun finishOnboarding(): Job {
        return viewModelScope.launch {
            onboardingStateRepository.setShown()
            // This is set only after setShown returns, so a failure or cancellation there leaves
            // finish false.
            _uiState.value = OnboardingUiState(true)
        }
    }
}
