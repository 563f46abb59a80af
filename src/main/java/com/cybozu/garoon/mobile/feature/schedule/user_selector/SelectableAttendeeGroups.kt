/*
 * Models the loading of selectable my-select groups as four sealed states. Each state fixes
 * whether the group section is shown, and only Error and Success carry data.
 */
package com.cybozu.garoon.mobile.feature.schedule.user_selector

import com.cybozu.garoon.mobile.core.model.MySelectGroup
import com.cybozu.garoon.mobile.core.ui.GaroonUiError

/**
 * {@see MySelectGroup} の一覧を取得するための状態
 *
 * - [Initial] 状態の初期化中
 * - [Loading] ユーザー検索範囲の取得を読み込み中
 * - [Error] ユーザー検索範囲の取得を失敗
 * - [Success] ユーザー検索範囲の取得を成功
 */
sealed interface SelectableAttendeeGroups {
    /**
     * True only for Loading and Success, so the section stays hidden before loading starts and
     * after a failure.
     */
    val shouldShowMySelectGroups: Boolean

    data object Initial : SelectableAttendeeGroups {
        override val shouldShowMySelectGroups: Boolean = false
    }

    data object Loading : SelectableAttendeeGroups {
        override val shouldShowMySelectGroups: Boolean = true
    }

    data class Error(val error: GaroonUiError) : SelectableAttendeeGroups {
        override val shouldShowMySelectGroups: Boolean = false
    }

    data class Success(val mySelectGroups: List<MySelectGroup>) : SelectableAttendeeGroups {
        override val shouldShowMySelectGroups: Boolean = true
    }
}
