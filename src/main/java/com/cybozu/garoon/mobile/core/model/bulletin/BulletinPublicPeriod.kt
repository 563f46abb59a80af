package com.cybozu.garoon.mobile.core.model.bulletin

import kotlin.time.Instant

/**
 * 記事の公開期間。
 */
data class BulletinPublicPeriod(
    val start: Instant?,
    val end: Instant?
)
