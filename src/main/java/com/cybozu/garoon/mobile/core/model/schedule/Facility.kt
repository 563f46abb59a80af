/*
 * Serializable facility that serves as a schedule event target, using its id value and name as the
 * target's identity.
 */
package com.cybozu.garoon.mobile.core.model.schedule

import kotlinx.serialization.Serializable

@Serializable
data class Facility(
    val facilityId: FacilityId,
    val name: String,
    val code: String,
    val notes: String,
    val facilityGroup: FacilityGroupId?,
    val needFacilityUsingPurpose: Boolean,
    val availableForRepeating: Boolean?,
) : ScheduleEventTarget {
    override val id: String = facilityId.value
    override val displayName: String = name

    /**
     * Null availability does not count as unavailable; only an explicit false does.
     */
    val isUnavailableForRepeating get() = availableForRepeating == false
}
