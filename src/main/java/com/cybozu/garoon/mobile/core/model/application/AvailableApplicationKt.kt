@file:JvmName("AvailableApplicationKt")

package com.cybozu.garoon.mobile.core.model.application

/**
 * Uses the first entry with that code. Returns null when the list has none.
 */
fun List<AvailableApplication>.getName(code: AvailableApplication.Code): String? {
  return firstOrNull {
    it.code == code
  }?.name
}
