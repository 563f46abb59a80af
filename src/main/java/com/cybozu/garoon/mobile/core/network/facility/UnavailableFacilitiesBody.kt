/*
 * Request body for the unavailable-facilities POST, with property names used as the JSON field
 * names.
 */
package com.cybozu.garoon.mobile.core.network.facility

data class UnavailableFacilitiesBody(
    val __REQUEST_TOKEN__: String,
    val start: String,
    val end: String,
    val facilityIds: List<String>,
)
