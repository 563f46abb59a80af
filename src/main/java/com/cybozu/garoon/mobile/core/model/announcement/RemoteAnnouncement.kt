/*
 * Decodes announcements from a JSON array; equality and hashing use only the id.
 */
package com.cybozu.garoon.mobile.core.model.announcement

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@Serializable
data class RemoteAnnouncement(
  val id: String,
  val title: String,
  val content: String
) {
  companion object {
    fun fromJson(json: String): List<RemoteAnnouncement> {
      // Input must be a JSON array; the default Json rejects unknown keys with a
      // SerializationException.
      return Json.decodeFromString(json)
    }
  }

  // Announcements are identified by id alone
  override fun equals(other: Any?): Boolean {
    if (other == null) return false
    if (this::class != other::class) return false
    return this.id == (other as? RemoteAnnouncement)?.id
  }

  /**
   * Keeps hashing consistent with id-only equality.
   */
  override fun hashCode(): Int = this.id.hashCode()
}
