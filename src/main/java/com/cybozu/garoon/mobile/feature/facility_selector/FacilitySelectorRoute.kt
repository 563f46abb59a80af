/*
 * Bundles selected facilities, a string resource title, group actions, a repeating flag and an
 * optional start and end time into one serializable value.
 */
package com.cybozu.garoon.mobile.feature.facility_selector

import androidx.annotation.StringRes
import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.core.model.schedule.FacilityGroupAction
import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * Serialization covers every property, so Facility, FacilityGroupAction and Instant must each be
 * serializable too; start and end may be omitted and default to null.
 */
@Serializable
data class FacilitySelectorRoute(
  val facilities: List<Facility>,
  @StringRes val titleRes: Int,
  val actions: List<FacilityGroupAction>,
  val repeating: Boolean,
  val start: Instant? = null,
  val end: Instant? = null,
)
