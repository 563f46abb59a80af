/*
 * Expansion mode for groups; defaultExpanded is true only for AllExpanded.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.group

enum class ExpandCollapseState(
    val defaultExpanded: Boolean,
) {
    AllExpanded(true),
    AllCollapsed(false),
    Partial(false),
}
