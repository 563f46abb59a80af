package com.cybozu.garoon.mobile.core.network.favour

import com.cybozu.garoon.mobile.core.model.favour.Favour

/**
 * likeCount arrives as text, and toFavour turns it into an Int.
 */
data class FavourResponse(val isLiked: Boolean, val likeCount: String)

// A like count that is not a number maps to 0.
fun FavourResponse.toFavour() = Favour(
    isLiked,
    likeCount.toIntOrNull() ?: 0
)
