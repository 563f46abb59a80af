package com.cybozu.garoon.mobile.feature.facility_selector

import kotlinx.serialization.Serializable

/**
 * The group selected when the selector opens, or null for none. Its NavType is
 * FacilityGroupTreeNavType.
 */
@Serializable
data class FacilityGroupSelectorRoute(
    val selectedFacilityGroup: FacilityGroupTree? = null,
)
