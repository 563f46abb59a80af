/*
 * Identifies a kintone app by its string value.
 */
package com.cybozu.garoon.mobile.core.model.kintone

/**
 * Value wrapper, so app ids don't mix with other strings.
 */
data class KintoneAppId(val value: String)
