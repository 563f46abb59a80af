package com.cybozu.garoon.mobile.core.model

import kotlinx.serialization.Serializable

/**
 * 組織のツリー構造。childTrees は未取得なら null。
 */
@Serializable
data class OrganizationTree(val id: OrganizationId, val name: String, val hasChildren: Boolean, val childTrees: List<OrganizationTree>? = null, val expand: Boolean = false,)

/** [targetId] のノードの expand を true にする (子はそのまま) */
fun List<OrganizationTree>.expandCachedNode(targetId: OrganizationId): List<OrganizationTree> = map { t -> if (t.id == targetId) t.copy(expand = true) else t.copy(childTrees = t.childTrees?.expandCachedNode(targetId)) }

/** [targetId] の subtree を子 [children] だけに置き換え、展開状態も true にする。 */
fun List<OrganizationTree>.setChildrenAndExpand(targetId: OrganizationId, children: List<OrganizationTree>): List<OrganizationTree> = map { t ->
	if (t.id == targetId) t.copy(expand = true, childTrees = children)
	else t.copy(childTrees = t.childTrees?.setChildrenAndExpand(targetId, children))
}

/** [targetId] の expand を false にする */
fun List<OrganizationTree>.collapseNode(targetId: OrganizationId): List<OrganizationTree> = map { t -> if (t.id == targetId) t.copy(expand = false) else t.copy(childTrees = t.childTrees?.collapseNode(targetId)) }

/**
 * [targetId] までのパス上の祖先 ID を組み立てる。見つからなければ null。
 * [targetId] 自身は含まない。
 */
fun List<OrganizationTree>.findAncestorIdsTo(targetId: OrganizationId): List<OrganizationId>? {
	for (t in this) {
		// A top-level match returns an empty list, not null, so callers can tell "found at the
		// root" apart from "not found".
		if (t.id == targetId) return emptyList()
		val sub = t.childTrees?.findAncestorIdsTo(targetId)
		// Prepending builds the path root-first: target under A then B gives [A, B].
		if (sub != null) return listOf(t.id) + sub
	}
	return null
}

/** ID で OrganizationTree を DFS 探索する。見つからなければ null。 */
fun List<OrganizationTree>.findById(targetId: OrganizationId): OrganizationTree? {
	for (t in this) {
		if (t.id == targetId) return t
		// Subtrees with null childTrees are never searched, so nodes not yet fetched return null;
		// the first match in pre-order wins.
		t.childTrees?.findById(targetId)?.let { return it }
	}
	return null
}
