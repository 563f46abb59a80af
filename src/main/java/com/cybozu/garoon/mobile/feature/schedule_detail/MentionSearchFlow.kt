/*
 * Turns a mention query into a flow of MentionSearch states; non-blank queries run
 * MentionSearchWorker through authRecoveryFlow, with MentionSearchDone invoked on start and
 * handleMentionSearchError on failure.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal fun ScheduleEventDetailViewModel.mentionSearchFlow(query: String): Flow<MentionSearch> {
    return when {
        // Blank or whitespace-only queries emit NotSearched without searching.
        query.isBlank() -> flowOf<MentionSearch>(MentionSearch.NotSearched)
        else -> authRecoveryFlow<MentionSearch.Searched>(
            block = { MentionSearchWorker(this, query)() },
            onStart = { MentionSearchDone()(this) },
            onError = { e -> handleMentionSearchError(this, e) },
        )
    }
}
