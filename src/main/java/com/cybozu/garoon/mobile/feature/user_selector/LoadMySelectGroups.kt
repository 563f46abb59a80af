package com.cybozu.garoon.mobile.feature.user_selector

import com.cybozu.garoon.mobile.core.model.AccessEvaluateInfo
import com.cybozu.garoon.mobile.core.model.MySelectGroup

internal suspend fun UserSelectorViewModel.loadMySelectGroups(): List<MySelectGroup> {
    // Precondition: accessEvaluateInfo must be a non-null AccessEvaluateInfo, or this cast throws.
    return getMySelectGroupUseCase(accessEvaluateInfo as AccessEvaluateInfo)
}
