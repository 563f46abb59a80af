/*
 * Observes the onboarding state as a flow, with suspend calls to mark it shown or clear it.
 */
package com.cybozu.garoon.mobile.core.domain.repository

import com.cybozu.garoon.mobile.core.model.onboarding.OnboardingState
import kotlinx.coroutines.flow.Flow

interface OnboardingStateRepository {
    fun observeState(): Flow<OnboardingState>

    suspend fun setShown()

    suspend fun clear()
}
