/*
 * Wraps a string value in its own type that kotlinx.serialization can encode and decode.
 */
package com.cybozu.garoon.mobile.core.model.schedule

import kotlinx.serialization.Serializable

@Serializable
data class FacilityGroupId(val value: String)
