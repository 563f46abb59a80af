/*
 * Defines the states of the registry flow as a sealed hierarchy, so a when over them can be
 * checked for exhaustiveness. The failure and completion states supply their own localized text
 * through composable functions, which can only be called during composition.
 */
package com.cybozu.garoon.mobile.feature.schedule.registry

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.cybozu.garoon.mobile.strings.R

sealed interface RegistryStatus {
    /**
     * 待機中ステータス
     */
    object Idling : RegistryStatus

    /**
     * 情報をロード中ステータス（例：登録関連）
     */
    object Loading : RegistryStatus

    /**
     * 登録に必要な情報の取得に失敗したステータス
     */
    object FailedToPrepare : RegistryStatus {
        @Composable
        fun errorMessage(): String =
            stringResource(R.string.schedule_registry_failed_get_registry_info_error_message)
    }

    /**
     * 入力中ステータス
     */
    object Input : RegistryStatus

    /**
     * Each completion kind supplies its own message, so callers can show it without branching on
     * Regular or Temporary.
     */
    sealed interface Complete : RegistryStatus {
        @Composable
        fun completeMessage(): String

        /**
         * 完了メッセージ表示状態 (regular registry) 表示します。
         */
        object Regular : Complete {
            @Composable
            override fun completeMessage(): String =
                stringResource(R.string.schedule_registry_completed_message)
        }

        /**
         * 完了メッセージ表示状態 (temporary event registry) 表示します。
         */
        object Temporary : Complete {
            @Composable
            override fun completeMessage(): String =
                stringResource(R.string.schedule_registry_temporary_event_completed_message)
        }
    }
}
