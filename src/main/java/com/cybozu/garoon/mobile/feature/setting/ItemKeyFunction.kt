package com.cybozu.garoon.mobile.feature.setting

// Maps a lazy list index to the key of the item at that index.
internal class ItemKeyFunction(
  private val key: (Any?) -> Any,
  private val items: List<Any?>,
) : (Int) -> Any {

  /**
   * Throws IndexOutOfBoundsException if index falls outside items.
   */
  override fun invoke(index: Int): Any {
    return key(items[index])
  }
}
