/*
 * Serializable facility group actions, each carrying a lowercase string value.
 */
package com.cybozu.garoon.mobile.core.model.schedule

import kotlinx.serialization.Serializable

@Serializable
enum class FacilityGroupAction(val value: String) {
    Read("read"),
    Add("add")
}
