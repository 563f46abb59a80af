package com.cybozu.garoon.mobile.core.model

import kotlinx.serialization.Serializable

/**
 * マイグループへの参照ID.
 */
@Serializable
data class MyGroupId(val value: String)
