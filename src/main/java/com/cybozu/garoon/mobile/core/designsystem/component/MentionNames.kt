/*
 * Mention names come in two states: NotLoaded holds only the collapsed names, and Loaded adds the
 * full list.
 */
package com.cybozu.garoon.mobile.core.designsystem.component

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable

@Stable
sealed interface MentionNames {
  val collapsedMentionNames: List<String>
  val isExpandable: Boolean

  /**
   * Always reports expandable, since the full list is not known yet.
   */
  data class NotLoaded(
    override val collapsedMentionNames: List<String>,
  ) : MentionNames {
    override val isExpandable: Boolean
      get() = true
  }

  @Immutable
  data class Loaded(
    override val collapsedMentionNames: List<String>,
    val allMentionNames: List<String>,
  ) : MentionNames {
    /**
     * True only when the full list is longer, so 5 names against 3 collapsed gives true, and equal
     * sizes give false.
     */
    override val isExpandable: Boolean
      get() = allMentionNames.size > collapsedMentionNames.size
  }
}
