package com.cybozu.garoon.mobile.core.model.bulletin

/**
 * One addressee of a topic or comment, shown by its display name.
 */
data class BulletinMention(val name: String)
