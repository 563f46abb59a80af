package com.cybozu.garoon.mobile.core.domain.usecase

import com.cybozu.garoon.mobile.core.domain.repository.DeviceLocaleRepository
import com.cybozu.garoon.mobile.core.domain.repository.FeatureFeedbackRequestRepository
import com.cybozu.garoon.mobile.core.model.feature_feedback.FeatureFeedbackRequest
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class ObserveFeatureFeedbackRequestUseCase @Inject constructor(
    private val featureFeedbackRequestRepository: FeatureFeedbackRequestRepository,
    private val deviceLocaleRepository: DeviceLocaleRepository
) {
    operator fun invoke(): Flow<FeatureFeedbackRequest?> {
        // 端末ロケールが日本語の場合のみ
        if (!isJapanese()) {
            return flowOf(null)
        }

        return featureFeedbackRequestRepository.observePendingRequest()
    }

    private fun isJapanese(): Boolean {
        val deviceLocale = deviceLocaleRepository.deviceLocale
        return deviceLocale?.language == Locale.JAPAN.language
    }
}
