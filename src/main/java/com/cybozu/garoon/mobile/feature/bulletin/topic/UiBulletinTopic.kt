/*
 * A bulletin topic shaped for the screen, where displayDateTime is already a formatted string, so
 * rendering needs no date handling of its own.
 */
package com.cybozu.garoon.mobile.feature.bulletin.topic

import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicCreator
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicReadStatus

internal data class UiBulletinTopic(
    val hasFile: Boolean,
    val id: BulletinTopicId,
    val creator: BulletinTopicCreator,
    val subject: String,
    val readStatus: BulletinTopicReadStatus,
    val displayDateTime: String,
)
