/*
 * Pairs a label with a field value, which may be null.
 */
package com.cybozu.garoon.mobile.core.model.kintone

data class KintoneRecordField(
    val label: String,
    val value: KintoneFieldValue?,
)
