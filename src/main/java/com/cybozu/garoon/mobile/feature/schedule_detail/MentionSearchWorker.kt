/*
 * Searches for members that match the keyword and can be mentioned on the view model's event, and
 * wraps them as mention targets.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import com.cybozu.garoon.mobile.core.model.ScheduleAccessEvaluateInfo
import com.cybozu.garoon.mobile.core.model.mention.MentionTarget
import com.cybozu.garoon.mobile.core.model.search.Member

internal class MentionSearchWorker(
    private val viewModel: ScheduleEventDetailViewModel,
    private val keyword: String,
) {
    suspend operator fun invoke(): MentionSearch.Searched {
        // The limit applies to the repository search before invalid users are filtered out, so
        // fewer than MENTION_SEARCH_LIMIT targets may come back.
        val maxCount = MENTION_SEARCH_LIMIT
        val members = viewModel.searchRepository.searchMembers(
            keyword = keyword,
            limit = maxCount,
            accessEvaluateInfo = ScheduleAccessEvaluateInfo.Mention(
                eventId = viewModel.eventId,
            ),
        ).filterNot {
            // 無効なユーザは検索結果に表示させない
            it is Member.User && it.isInvalidUser
        }.map {
            // Every remaining member, user or not, becomes a member mention target, and the search
            // order is kept.
            MentionTarget.OfMember(
                member = it,
            )
        }
        return MentionSearch.Searched(members)
    }
}
