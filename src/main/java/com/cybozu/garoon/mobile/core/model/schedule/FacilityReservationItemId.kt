/*
 * Wraps a facility reservation item identifier string in a serializable value type.
 */
package com.cybozu.garoon.mobile.core.model.schedule

import kotlinx.serialization.Serializable

@Serializable
data class FacilityReservationItemId(val value: String)
