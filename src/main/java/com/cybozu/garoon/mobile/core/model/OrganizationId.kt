package com.cybozu.garoon.mobile.core.model

import kotlinx.serialization.Serializable

/**
 * 組織への参照ID.
 */
@Serializable
data class OrganizationId(val value: String)
