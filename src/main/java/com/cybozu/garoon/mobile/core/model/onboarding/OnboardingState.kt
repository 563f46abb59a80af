/*
 * Holds whether onboarding has been shown, as one of two states.
 */
package com.cybozu.garoon.mobile.core.model.onboarding

enum class OnboardingState {
    Shown, 
    NotShown
}
