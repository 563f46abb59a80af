/*
 * Saves the do-not-show-again setting for update news only when neverShow is true; false leaves
 * the stored setting as it is.
 */
package com.cybozu.garoon.mobile.core.domain.usecase

import com.cybozu.garoon.mobile.core.domain.repository.UpdateNewsNeverShowRepository
import javax.inject.Inject

class ConsumeUpdateNewsUseCase @Inject constructor(
    private val updateNewsNeverShowRepository: UpdateNewsNeverShowRepository,
) {
    suspend operator fun invoke(neverShow: Boolean) {
        neverShow.takeIf { it }
            ?.run { updateNewsNeverShowRepository.doNotShowAgain() }
    }
}
