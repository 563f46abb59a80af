package com.cybozu.garoon.mobile.feature.setting

// Maps a lazy list index to the content type of the item at that index.
internal class ItemContentTypeFunction(
  private val contentType: (Any?) -> Any?,
  private val items: List<Any?>,
) : (Int) -> Any? {

  /**
   * Throws IndexOutOfBoundsException if index falls outside items.
   */
  override fun invoke(index: Int): Any? {
    return contentType(items[index])
  }
}
