/*
 * Pairs a liked flag with a like count as one immutable value.
 */
package com.cybozu.garoon.mobile.core.model.favour

data class Favour(val isLiked: Boolean, val likeCount: Int)
