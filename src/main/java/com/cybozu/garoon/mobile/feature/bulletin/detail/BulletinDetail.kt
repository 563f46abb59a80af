package com.cybozu.garoon.mobile.feature.bulletin.detail

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver

/**
 * [LazyListState] の [LazyListState.scrollToItem] を使って [section] へスクロールする.
 *
 * `section.ordinal` と `offset` を加算してインデックスを計算する.
 *
 * @param state 対象の [LazyListState].
 * @param section スクロール先のセクション.
 * @param offset スクロール先に加算するアイテム数オフセット.
 */
suspend fun LazyListState.scrollToItem(
    section: BulletinDetailSection,
    offset: Int = 0,
) {
    // The list index is the section's enum position plus offset, so reordering the enum entries
    // moves every scroll target.
    scrollToItem(index = section.ordinal + offset)
}

/**
 * コメントの HTML コンテンツの高さを保存・復元する [Saver].
 *
 * キーと値を交互に並べたリストとして保存する.
 */
private val commentHtmlContentHeightsSaver: Saver<Map<String, Int>, Any> =
    listSaver(
        save = { map ->
            map.flatMap { (key, value) -> listOf(key, value) }
        },
        restore = { list ->
            list.chunked(2).associate { entry ->
                val key = entry[0] as String
                // Pairs come from alternating entries, e.g. ["a", 120, "b", 80] restores {a=120,
                // b=80}; an odd-length list leaves a one-element chunk and entry[1] throws.
                val value = entry[1] as Int
                key to value
            }
        },
    )
