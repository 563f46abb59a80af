package com.cybozu.garoon.mobile.feature.setting

import kotlinx.serialization.Serializable

/** 設定グラフのルートオブジェクト。 */
@Serializable
data object SettingGraphRoute
