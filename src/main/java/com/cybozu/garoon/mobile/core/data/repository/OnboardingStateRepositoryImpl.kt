package com.cybozu.garoon.mobile.core.data.repository

import com.cybozu.garoon.mobile.core.domain.Dispatcher
import com.cybozu.garoon.mobile.core.domain.GaroonDispatchers
import com.cybozu.garoon.mobile.core.domain.repository.OnboardingStateRepository
import com.cybozu.garoon.mobile.core.model.onboarding.OnboardingState
import com.cybozu.garoon.mobile.database.OnboardingStateLocalDataSource
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

/**
 * Serves the stored onboarding state as a Flow and lets callers mark onboarding as shown or clear
 * it. Both writes run on the injected IO dispatcher.
 */
class OnboardingStateRepositoryImpl @Inject constructor(
    private val onboardingStateLocalDataSource: OnboardingStateLocalDataSource,
    @Dispatcher(garoonDispatcher = GaroonDispatchers.IO) private val coroutineDispatcher: CoroutineDispatcher,
) : OnboardingStateRepository {
    /**
     * Not wrapped in withContext. The flow is returned directly, so collection runs in the
     * collector's context.
     */
    override fun observeState(): Flow<OnboardingState> = onboardingStateLocalDataSource.onboardingState

    /**
     * Suspends the caller until the write finishes on the IO dispatcher. The explicit Unit return
     * type keeps whatever the local call returns from leaking into the signature.
     */
    override suspend fun setShown(): Unit = withContext(coroutineDispatcher) {
        onboardingStateLocalDataSource.setShown()
    }

    override suspend fun clear(): Unit = withContext(coroutineDispatcher) {
        onboardingStateLocalDataSource.clear()
    }
}
