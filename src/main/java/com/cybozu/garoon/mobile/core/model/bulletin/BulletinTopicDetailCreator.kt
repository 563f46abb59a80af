/*
 * User and Manual variants both carry a name, and being sealed lets when-expressions match them
 * exhaustively.
 */
package com.cybozu.garoon.mobile.core.model.bulletin

sealed interface BulletinTopicDetailCreator {
    val name: String

    data class User(override val name: String) : BulletinTopicDetailCreator

    data class Manual(override val name: String) : BulletinTopicDetailCreator
}
