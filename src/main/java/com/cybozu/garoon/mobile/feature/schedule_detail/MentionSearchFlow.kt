package com.cybozu.garoon.mobile.feature.schedule_detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal fun ScheduleEventDetailViewModel.mentionSearchFlow(query: String): Flow<MentionSearch?> {
    return when {
        // Blank or whitespace-only queries emit NotSearched without calling mentionSearchRequest
        // or its retry and fallback.
        query.isBlank() -> flowOf<MentionSearch?>(MentionSearch.NotSearched)
        else -> authRecoveryFlow(
            { mentionSearchRequest(this, query) },
            { value ->
                mentionSearchRetry(value)
            },
            { _, latestValue ->
                mentionSearchFallback(latestValue)
            }
        )
    }
}
