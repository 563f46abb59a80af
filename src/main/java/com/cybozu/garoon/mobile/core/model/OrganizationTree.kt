package com.cybozu.garoon.mobile.core.model

import kotlinx.serialization.Serializable

/**
 * 組織のツリー構造。childTrees は未取得なら null。
 */
@Serializable
data class OrganizationTree(val id: OrganizationId, val name: String, val hasChildren: Boolean, val childTrees: List<OrganizationTree>? = null, val expand: Boolean = false,)
