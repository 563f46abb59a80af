package com.cybozu.garoon.mobile.core.network.kintone

/**
 * Fields keyed by field code; the value's shape depends on type.
 */
data class KintoneRecordResponse(
    val record: Map<String, Field>,
) {
    data class Field(
        val type: String,
        val value: Any?,
    )
}
