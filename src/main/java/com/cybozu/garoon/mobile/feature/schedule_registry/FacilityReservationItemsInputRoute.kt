/*
 * Route for the items input screen; its list travels through FacilityReservationItemInputsNavType.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry

import com.cybozu.garoon.mobile.core.model.schedule.FacilityReservationItemInput

import kotlinx.serialization.Serializable

@Serializable
data class FacilityReservationItemsInputRoute(val inputs: List<FacilityReservationItemInput>)
