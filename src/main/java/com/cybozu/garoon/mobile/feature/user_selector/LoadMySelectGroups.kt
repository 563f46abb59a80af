/*
 * Returns the my-select groups that getMySelectGroupUseCase yields for the view model's
 * accessEvaluateInfo.
 */
package com.cybozu.garoon.mobile.feature.user_selector

import com.cybozu.garoon.mobile.core.model.MySelectGroup

internal suspend fun UserSelectorViewModel.loadMySelectGroups(): List<MySelectGroup> {
    return getMySelectGroupUseCase(accessEvaluateInfo)
}
