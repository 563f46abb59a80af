/*
 * Declares one suspend call that turns a list of facility group actions into the resulting
 * MySelectFacilityGroups.
 */
package com.cybozu.garoon.mobile.core.domain.repository

import com.cybozu.garoon.mobile.core.model.schedule.FacilityGroupAction
import com.cybozu.garoon.mobile.core.model.schedule.MySelectFacilityGroups

interface MySelectFacilityGroupRepository {
    suspend fun mySelectFacilityGroups(actions: List<FacilityGroupAction>): MySelectFacilityGroups
}
