package com.cybozu.garoon.mobile.core.model.kintone

/**
 * A single field of a form, identified by its code and shown with its label.
 */
data class KintoneFormField(
    val code: KintoneFieldCode,
    val label: String,
)
