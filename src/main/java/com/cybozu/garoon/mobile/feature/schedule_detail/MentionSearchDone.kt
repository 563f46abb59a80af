/*
 * Completion hook for mention searches; invoke leaves the given collector untouched.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import kotlinx.coroutines.flow.FlowCollector

internal class MentionSearchDone {
    suspend operator fun invoke(collector: FlowCollector<MentionSearch.Searched>) {
    }
}
