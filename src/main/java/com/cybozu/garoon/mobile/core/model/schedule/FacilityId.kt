/*
 * Wraps a string in its own serializable type, so the compiler rejects passing it where a
 * FacilityGroupId is expected.
 */
package com.cybozu.garoon.mobile.core.model.schedule

import kotlinx.serialization.Serializable

@Serializable
data class FacilityId(val value: String)
