/*
 * A stateless singleton function whose every call returns null, whatever the item.
 */
package com.cybozu.garoon.mobile.feature.user_selector

/**
 * どの要素にもキーを割り当てない
 */
object NoItemKey : (Any) -> Any? {
    override fun invoke(item: Any) = null
}
