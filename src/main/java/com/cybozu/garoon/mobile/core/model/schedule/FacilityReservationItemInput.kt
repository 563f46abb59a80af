/*
 * Pairs a facility reservation item with a string value, serializable through
 * kotlinx.serialization.
 */
package com.cybozu.garoon.mobile.core.model.schedule

import kotlinx.serialization.Serializable

@Serializable
data class FacilityReservationItemInput(
    val item: FacilityReservationItem,
    val value: String,
)
