package com.cybozu.garoon.mobile.feature.schedule_detail

/**
 * kintone 필드 라벨과 값 텍스트 쌍
 */
data class UiKintoneField(
  val label: String,
  /** 값이 없으면 null */
  val valueText: String?,
)
