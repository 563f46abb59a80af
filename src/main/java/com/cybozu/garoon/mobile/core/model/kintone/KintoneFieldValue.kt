/*
 * Models a field value as one of five shapes holding a string or a string list; sealed, so an
 * exhaustive when needs no else branch.
 */
package com.cybozu.garoon.mobile.core.model.kintone

sealed interface KintoneFieldValue {
    data class Text(val text: String) : KintoneFieldValue
    data class RichText(val html: String) : KintoneFieldValue
    data class Files(val fileNames: List<String>) : KintoneFieldValue
    data class Users(val names: List<String>) : KintoneFieldValue
    data class MultipleValues(val values: List<String>) : KintoneFieldValue
}
