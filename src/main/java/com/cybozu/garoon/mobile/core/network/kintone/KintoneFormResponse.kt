package com.cybozu.garoon.mobile.core.network.kintone

/**
 * Body of form.json; either property field may be absent.
 */
data class KintoneFormResponse(
    val properties: List<Property>,
) {
    data class Property(
        val code: String?,
        val label: String?,
    )
}
