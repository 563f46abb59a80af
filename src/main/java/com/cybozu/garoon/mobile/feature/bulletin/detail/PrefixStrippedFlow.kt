/*
 * Wraps a string flow and re-emits each value, subscribing to the source only when this flow is
 * collected.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** 受け取った文字列から先頭の「@」を除去して返す Flow。 */
internal class PrefixStrippedFlow(
    private val source: Flow<String>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // removePrefix drops at most one "@", so "@@a" becomes "@a" and "a" stays unchanged.
        source.collect { userId ->
            collector.emit(userId.removePrefix("@"))
        }
    }
}
