package com.cybozu.garoon.mobile.feature.schedule.facility_group_selector

import com.cybozu.garoon.mobile.core.ui.GaroonUiError

/**
 * 施設グループ選択画面のUI状態を表すインターフェース。
 */
sealed interface FacilityGroupSelectorUiState {

    /**
     * 初期状態を表すオブジェクト。
     */
    data object Initial : FacilityGroupSelectorUiState

    /**
     * データ読み込み中の状態を表すオブジェクト。
     */
    data object Loading : FacilityGroupSelectorUiState

    /**
     * データ読み込みが成功した状態を表すデータクラス。
     *
     * @param selectableFacilityGroups 選択可能な施設グループのリスト
     */
    data class Success(
        val selectableFacilityGroups: List<FacilityGroupTree>,
    ) : FacilityGroupSelectorUiState

    /**
     * データ読み込みが失敗した状態を表すデータクラス。
     *
     * @param error エラー
     */
    data class Error(val error: GaroonUiError) : FacilityGroupSelectorUiState
}
