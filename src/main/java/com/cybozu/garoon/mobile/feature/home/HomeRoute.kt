/*
 * Serializable type-safe route key identifying the home destination.
 */
package com.cybozu.garoon.mobile.feature.home

import kotlinx.serialization.Serializable

@Serializable
data object HomeRoute
