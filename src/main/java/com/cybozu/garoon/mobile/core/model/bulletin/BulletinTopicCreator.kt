/*
 * Pairs a topic creator's display name with their user id.
 */
package com.cybozu.garoon.mobile.core.model.bulletin

import com.cybozu.garoon.mobile.core.model.UserId

data class BulletinTopicCreator(
    val name: String,
    val userId: UserId,
)
