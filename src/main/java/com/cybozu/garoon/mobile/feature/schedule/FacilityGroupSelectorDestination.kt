package com.cybozu.garoon.mobile.feature.schedule

import android.net.Uri
import com.cybozu.garoon.mobile.feature.schedule.facility_group_selector.FacilityGroupTree
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object FacilityGroupSelectorDestination {
    const val route =
        "facilityGroupSelector/{${FacilityGroupSelectorArgument.SELECTED_FACILITY_GROUP_TREE}}"

    /**
     * The tree is passed as URI-encoded JSON text in the route path, and a null tree becomes the literal null.
     */
    fun destination(selectedFacilityGroupTree: FacilityGroupTree?): String = "facilityGroupSelector/${
        Uri.encode(Json.encodeToString(selectedFacilityGroupTree))
    }"
}
