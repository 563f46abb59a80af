package com.cybozu.garoon.mobile.feature.schedule.user_selector

import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.ui.GaroonUiError

/**
 * {@see UserSelectorScreen} 画面の「検索したユーザー」エリアの状態。
 * 「検索したユーザー」エリアの検索状態（読み込み中、成功、失敗）を表す。
 *
 * - [Initial] 状態の初期化中
 * - [Loading] 検索中
 * - [Error] 検索失敗
 * - [Success] 検索成功
 */
sealed interface SelectableAttendees {
    object Initial : SelectableAttendees

    object Loading : SelectableAttendees

    data class Error(val searchError: GaroonUiError) : SelectableAttendees

    /**
     * Held as a Set, so attendees that are equal by equals appear at most once among the search
     * results.
     */
    data class Success(val attendees: Set<Attendee>) : SelectableAttendees
}
