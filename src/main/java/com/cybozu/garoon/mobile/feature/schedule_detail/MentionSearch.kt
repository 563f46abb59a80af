/*
 * Tracks a mention lookup as either not yet run, or run with its resulting targets, which may be
 * empty.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import com.cybozu.garoon.mobile.core.model.mention.MentionTarget

internal sealed interface MentionSearch {
    data object NotSearched : MentionSearch

    data class Searched(
        val mentions: List<MentionTarget>,
    ) : MentionSearch
}
