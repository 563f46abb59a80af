/*
 * Searches users by keyword, applying the given access evaluation info, and returns the matching
 * users.
 */
package com.cybozu.garoon.mobile.core.domain.usecase

import com.cybozu.garoon.mobile.core.domain.repository.UserRepository
import com.cybozu.garoon.mobile.core.model.AccessEvaluateInfo
import com.cybozu.garoon.mobile.core.model.UserDetail
import javax.inject.Inject

class SearchAttendeeUseCase @Inject constructor(
  private val userRepository: UserRepository
) {
  suspend operator fun invoke(
    keyword: String,
    accessEvaluateInfo: AccessEvaluateInfo,
    limit: Int
  ): List<UserDetail> {
    // Offset is fixed at zero, so only the first page of up to limit users comes back, taken from
    // the result's user list.
    return userRepository.search(
      keyword = keyword,
      offset = 0,
      limit = limit,
      accessEvaluateInfo = accessEvaluateInfo
    ).users
  }
}
