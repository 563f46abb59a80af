/*
 * Result of a star request, carrying the starred state sent back by the service.
 */
package com.cybozu.garoon.mobile.core.network.star

data class StarResponse(
    val isStarred: Boolean,
)
