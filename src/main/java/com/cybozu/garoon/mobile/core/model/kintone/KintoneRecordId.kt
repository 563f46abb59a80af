/*
 * Identifies a single record in a kintone app.
 */
package com.cybozu.garoon.mobile.core.model.kintone

/**
 * Record ids stay separate from app ids and field codes.
 */
data class KintoneRecordId(val value: String)
