package com.cybozu.garoon.mobile.core.network.user

data class UserProfileResponse(
    val displayName: String,
    val primaryOrganization: String,
    val userImageUrl: String?,
    val timezone: TimeZone,
) {
    /**
     * Zone name with its offset and daylight-saving flag.
     */
    data class TimeZone(
        val value: String,
        val offset: Int,
        val isDST: Boolean,
    )
}
