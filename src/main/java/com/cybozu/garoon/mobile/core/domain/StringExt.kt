/*
 * Splits a string into grapheme clusters with BreakIterator and joins them with U+200B.
 */
package com.cybozu.garoon.mobile.core.domain

import java.text.BreakIterator

/**
 * 書記素クラスタごとにZWSP (U+200B) を挿入した文字列を返します。
 */
public fun String.noBreak(): String = splitToGraphemeClusters().joinToString("\u200b")

private fun String.splitToGraphemeClusters(): List<String> {
    val iterator = BreakIterator.getCharacterInstance()
    iterator.setText(this)
    return buildList {
        var start = iterator.first()
        var end = iterator.next()
        // Each boundary ends one cluster; an empty string gives DONE at once, so the list is
        // empty.
        while (end != BreakIterator.DONE) {
            add(substring(start, end))
            start = end
            end = iterator.next()
        }
    }
}
