/*
 * Decodes a record response and maps each field to a typed KintoneFieldValue chosen by its type
 * string; fields whose type toKintoneFieldValue doesn't list are left out of the resulting map.
 */
package com.cybozu.garoon.mobile.core.network.kintone

import com.cybozu.garoon.mobile.core.model.kintone.KintoneFieldCode
import com.cybozu.garoon.mobile.core.model.kintone.KintoneFieldValue

data class KintoneRecordResponse(
    val record: Map<String, Field>,
) {
    data class Field(
        val type: String,
        val value: Any?,
    )
}

internal fun KintoneRecordResponse.toKintoneFieldValues(): Map<KintoneFieldCode, KintoneFieldValue> =
    record
        .mapNotNull { (code, field) ->
            toKintoneFieldValue(field)?.let { KintoneFieldCode(code) to it }
        }.toMap()

/**
 * All text-like types, NUMBER and CALC included, become Text; CHECK_BOX and MULTI_SELECT keep only
 * the string entries; USER_SELECT and FILE keep each entry's name.
 */
private fun toKintoneFieldValue(field: KintoneRecordResponse.Field): KintoneFieldValue? =
    when (field.type) {
        "SINGLE_LINE_TEXT", "MULTI_LINE_TEXT", "NUMBER", "DATE", "TIME", "DATETIME",
        "DROP_DOWN", "RADIO_BUTTON", "CALC", "LINK",
        -> KintoneFieldValue.Text(text = field.value.asStringOrEmpty())

        "RICH_TEXT" ->
            KintoneFieldValue.RichText(
                html = field.value.asStringOrEmpty(),
            )

        "CHECK_BOX", "MULTI_SELECT" ->
            KintoneFieldValue.MultipleValues(field.value.asStringList())

        "USER_SELECT" ->
            KintoneFieldValue.Users(field.value.asNameList())

        "FILE" ->
            KintoneFieldValue.Files(field.value.asNameList())

        else -> null
    }

/**
 * A value that isn't a String, such as a number Moshi decoded as Double, becomes an empty string.
 */
private fun Any?.asStringOrEmpty(): String = this as? String ?: ""

private fun Any?.asStringList(): List<String> = (this as? List<*> ?: emptyList<Any?>()).mapNotNull { it as? String }

@Suppress("UNCHECKED_CAST")
private fun Any?.asNameList(): List<String> =
    (this as? List<*> ?: emptyList<Any?>())
        .mapNotNull { item ->
            (item as? Map<String, Any?>)?.get("name") as? String
        }
