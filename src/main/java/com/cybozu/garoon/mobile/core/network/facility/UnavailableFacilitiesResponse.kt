/*
 * Holds the IDs of facilities reported unavailable, as a response model.
 */
package com.cybozu.garoon.mobile.core.network.facility

data class UnavailableFacilitiesResponse(
    val unavailableFacilityIds: List<String>
)
