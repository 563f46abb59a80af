/*
 * Holds the facility selector screen's state as an immutable snapshot and derives from it the
 * shown error and the enabled state of the add-all and clear-all actions. Each transition method
 * returns a copy with only the search or favourite-group fields changed, so callers must replace
 * their stored state with the returned value. A search starts with one of the toSearching methods,
 * which set the results to Loading, and ends with toSuccess or toError. The favourite group list
 * moves through its own Loading, Success and Error states on the same way. The body properties are
 * computed in the constructor, so every copy recomputes them.
 */
package com.cybozu.garoon.mobile.feature.facility_selector

import androidx.annotation.StringRes
import com.cybozu.garoon.mobile.core.model.api.GaroonApiError
import com.cybozu.garoon.mobile.core.model.schedule.MySelectFacilityGroup
import com.cybozu.garoon.mobile.core.ui.GaroonUiError

/**
 * 「施設選択」画面の UI 状態
 *
 * @property titleRes タイトルの resource ID
 * @property searchKeyword 検索キーワード
 * @property selectableFacilities 検索結果状態
 * @property selectedFacilities 追加済みの施設情報
 * @property selectedFacilityGroupTree 検索条件として選択中の施設グループ情報
 * @property selectableMySelectFacilityGroups お気に入り施設グループの一覧状態
 * @property selectedFacilityGroupLabel 検索条件として選択中の施設グループのラベル
 * @property usageTimeRange 施設の利用時間範囲
 * @property isLoadingSelectedFacilities 追加済みの施設情報の読み込み中フラグ
 */
data class FacilitySelectorUiState(
    @param:StringRes val titleRes: Int,
    val searchKeyword: String,
    val selectableFacilities: SelectableFacilities,
    val selectedFacilities: List<UiFacility>,
    val selectedFacilityGroupTree: FacilityGroupTree?,
    val selectableMySelectFacilityGroups: SelectableMySelectFacilityGroups,
    val selectedFacilityGroupLabel: String?,
    val usageTimeRange: UsageTimeRange?,
    val isLoadingSelectedFacilities: Boolean,
) {
    /** 検索結果またはお気に入り施設グループ一覧のエラー情報（検索結果を優先） */
    val uiError: GaroonUiError? = when (selectableFacilities) {
        is SelectableFacilities.Error -> selectableFacilities.searchError
        else -> when (selectableMySelectFacilityGroups) {
            is SelectableMySelectFacilityGroups.Error -> selectableMySelectFacilityGroups.error
            else -> null
        }
    }

    /**
     * The unavailable-facility description is shown only when a usage time range was given at
     * creation; a null range hides it.
     */
    val shouldShowUnavailableFacilityDescription: Boolean = usageTimeRange != null

    /** 検索結果に未追加の施設があり「すべて追加」が可能かどうか */
    val canAddAll: Boolean =
        when (selectableFacilities) {
            // Initial, Loading and Error results all give false, so adding everything stays
            // disabled until a search has succeeded.
            !is SelectableFacilities.Success -> false
            else -> {
                // Ids are compared instead of whole UiFacility objects, so a facility counts as
                // added even if other fields differ.
                val selectedIds = selectedFacilities.map { it.id }
                val facilityIds = selectableFacilities.facilities.map { it.id }
                // Example: selected ids [1, 2] and result ids [2, 3] give containsAll false, so
                // canAddAll is true; result ids [2] give false. An empty result list is always
                // contained, so canAddAll is false.
                !selectedIds.containsAll(facilityIds)
            }
        }

    /** 「すべてクリア」が可能かどうか */
    val canClearAll: Boolean =
        when {
            // With nothing selected there is nothing to clear, whatever the loading flag says.
            selectedFacilities.isEmpty() -> false
            // While the selected facilities are still loading, clearing is blocked even if some
            // are already listed.
            isLoadingSelectedFacilities -> false
            else -> true
        }

    /**
     * 検索キーワード指定後の状態を、インスタンス状態をもとに取得します。
     * 検索状態をセットし、施設グループ情報をクリアします。
     *
     * @return 施設選択画面の UI 状態
     */
    fun toSearchingWithKeyword(): FacilitySelectorUiState =
        copy(
            selectableFacilities = SelectableFacilities.Loading,
            selectedFacilityGroupTree = null,
            selectedFacilityGroupLabel = null,
        )

    /**
     * 施設グループ指定後の状態を、インスタンス状態をもとに取得します。
     * 検索状態と、施設グループ情報をセットし、検索キーワードをクリアします。
     *
     * @param target 施設選択画面へ渡された施設グループツリー
     * @return 施設選択画面の UI 状態
     */
    fun toSearchingWithGroup(target: FacilityGroupTree): FacilitySelectorUiState =
        copy(
            searchKeyword = "",
            selectableFacilities = SelectableFacilities.Loading,
            selectedFacilityGroupTree = target,
            selectedFacilityGroupLabel = target.name,
        )

    /**
     * お気に入り施設グループ指定後の状態を、インスタンス状態をもとに取得します。
     * 検索状態とラベルをセットし、検索キーワードと施設グループ情報をクリアします。
     *
     * @param target お気に入り施設グループ
     * @return 施設選択画面の UI 状態
     */
    fun toSearchingWithMySelectFacilityGroup(target: MySelectFacilityGroup): FacilitySelectorUiState =
        copy(
            searchKeyword = "",
            selectableFacilities = SelectableFacilities.Loading,
            selectedFacilityGroupTree = null,
            selectableMySelectFacilityGroups = SelectableMySelectFacilityGroups.Initial,
            selectedFacilityGroupLabel = target.label,
        )

    /**
     * 施設検索の成功状態を、インスタンス状態をもとに取得します。
     *
     * @param facilities 検索結果の施設情報一覧
     * @return 施設選択画面の UI 状態
     */
    fun toSuccess(facilities: List<UiFacility>): FacilitySelectorUiState =
        copy(
            selectableFacilities = SelectableFacilities.Success(facilities),
        )

    /**
     * 施設検索の失敗状態を、インスタンス状態をもとに取得します。
     *
     * @param cause 失敗原因
     * @return 施設選択画面の UI 状態
     */
    fun toError(cause: Throwable): FacilitySelectorUiState =
        copy(
            selectableFacilities = SelectableFacilities.Error(cause.toGaroonUiError()),
        )

    /**
     * お気に入り施設 (MySelectFacilityGroup) グループの読み込み中状態を、インスタンス状態をもとに取得します。
     *
     * @return 施設選択画面の UI 状態
     */
    fun toMySelectFacilityGroupsLoading(): FacilitySelectorUiState =
        copy(
            selectableMySelectFacilityGroups = SelectableMySelectFacilityGroups.Loading,
        )

    /**
     * お気に入り施設 (MySelectFacilityGroup) グループの取得成功状態を、インスタンス状態をもとに取得します。
     *
     * @param facilityGroups 施設グループの一覧
     * @return 施設選択画面の UI 状態
     */
    fun toMySelectFacilityGroupsSuccess(facilityGroups: List<MySelectFacilityGroup>): FacilitySelectorUiState =
        copy(
            selectableMySelectFacilityGroups = SelectableMySelectFacilityGroups.Success(facilityGroups),
        )

    /**
     * お気に入り施設 (MySelectFacilityGroup) グループの取得失敗状態を、インスタンス状態をもとに取得します。
     *
     * @param cause 失敗原因
     * @return 施設選択画面の UI 状態
     */
    fun toMySelectFacilityGroupsError(cause: Throwable): FacilitySelectorUiState =
        copy(
            selectableMySelectFacilityGroups = SelectableMySelectFacilityGroups.Error(cause.toGaroonUiError()),
        )

    /**
     * createInitial is the starting point for the transitions above: the keyword is empty, both
     * lists are Initial, no group is chosen and the selected facilities are not loading.
     */
    companion object {
        /**
         * 初期状態の [FacilitySelectorUiState] を作成します。
         *
         * @param titleRes 画面タイトルのリソース ID
         * @param selectedFacilities 追加済みの施設情報
         * @param usageTimeRange 施設の利用時間範囲
         * @return 作成された UI 状態オブジェクト
         */
        fun createInitial(
            @StringRes titleRes: Int,
            selectedFacilities: List<UiFacility>,
            usageTimeRange: UsageTimeRange?,
        ): FacilitySelectorUiState =
            FacilitySelectorUiState(
                titleRes = titleRes,
                searchKeyword = "",
                selectableFacilities = SelectableFacilities.Initial,
                selectedFacilities = selectedFacilities,
                selectedFacilityGroupTree = null,
                selectableMySelectFacilityGroups = SelectableMySelectFacilityGroups.Initial,
                selectedFacilityGroupLabel = null,
                usageTimeRange = usageTimeRange,
                isLoadingSelectedFacilities = false,
            )
    }
}

/**
 * Shared by toError and toMySelectFacilityGroupsError, so search and favourite-group failures
 * become the same GaroonUiError kinds.
 */
internal fun Throwable.toGaroonUiError(): GaroonUiError =
    if (this is GaroonApiError) {
        // API failures keep their GaroonApiError inside the Api variant.
        GaroonUiError.Api(this)
    } else {
        // Every other Throwable is wrapped as General.
        GaroonUiError.General(this)
    }
