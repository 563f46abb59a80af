/*
 * Holds whether onboarding has finished; Empty starts with finish false.
 */
package com.cybozu.garoon.mobile.feature.onboarding

data class OnboardingUiState(val finish: Boolean) {
    companion object {
        val Empty = OnboardingUiState(false)
    }
}
