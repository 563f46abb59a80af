/*
 * Pairs a bulletin comment with its creation time, already formatted as display text.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import com.cybozu.garoon.mobile.core.model.bulletin.BulletinComment

data class UiBulletinComment(
    val comment: BulletinComment,
    val formattedCreatedAt: String,
)
