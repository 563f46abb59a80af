/*
 * Holds the serializable navigation arguments for the user selector, and the member list needs the
 * custom type map to be encoded.
 */
package com.cybozu.garoon.mobile.feature.user_selector

import androidx.annotation.StringRes
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleMember
import kotlinx.serialization.Serializable

@Serializable data class UserSelectorRoute(
    val members: List<ScheduleMember>,
    @param:StringRes val titleRes: Int,
    val purpose: UserSelectorPurpose
)
