/*
 * Identifies a field within a kintone app by its code.
 */
package com.cybozu.garoon.mobile.core.model.kintone

/**
 * Keeps field codes distinct from record and app ids.
 */
data class KintoneFieldCode(val value: String)
