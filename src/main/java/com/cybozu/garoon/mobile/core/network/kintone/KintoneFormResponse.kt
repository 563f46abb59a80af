/*
 * Holds the form properties response and maps it to KintoneFormField values.
 */
package com.cybozu.garoon.mobile.core.network.kintone

import com.cybozu.garoon.mobile.core.model.kintone.KintoneFieldCode
import com.cybozu.garoon.mobile.core.model.kintone.KintoneFormField

data class KintoneFormResponse(
    val properties: List<Property>,
) {
    data class Property(
        val code: String?,
        val label: String?,
    )
}

/**
 * Properties with a null code are dropped and a null label becomes an empty string, so {code "A",
 * label null} yields field A with label "".
 */
internal fun KintoneFormResponse.toKintoneFormFields() =
    properties.mapNotNull { property ->
        property.code?.let { code ->
            KintoneFormField(
                code = KintoneFieldCode(code),
                label = property.label ?: "",
            )
        }
    }
