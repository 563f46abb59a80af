package com.cybozu.garoon.mobile.feature.facility_selector

import com.cybozu.garoon.mobile.core.ui.GaroonUiError

/**
 * 「施設選択」画面の検索結果状態
 *
 */
sealed interface SelectableFacilities {

    /** 初期状態（未検索） */
    data object Initial : SelectableFacilities

    /** 検索中 */
    data object Loading : SelectableFacilities

    /**
     * 検索成功
     *
     * @property facilities 検索結果の施設情報一覧
     */
    data class Success(val facilities: List<UiFacility>) : SelectableFacilities

    /**
     * 検索失敗
     *
     * @property searchError 失敗原因
     */
    data class Error(val searchError: GaroonUiError) :
        SelectableFacilities
}
