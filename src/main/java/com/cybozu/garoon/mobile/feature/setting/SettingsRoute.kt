/*
 * Serializable, argument-free navigation destination that identifies the settings screen.
 */
package com.cybozu.garoon.mobile.feature.setting

import kotlinx.serialization.Serializable

@Serializable
data object SettingsRoute
