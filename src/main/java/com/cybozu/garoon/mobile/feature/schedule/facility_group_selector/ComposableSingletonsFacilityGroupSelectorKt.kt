/*
 * Holds fixed composable lambdas that render parts or whole states of FacilityGroupSelectorScreen.
 * Three of them draw single pieces. One is the title text. One is an apply button label styled
 * with labelLarge, and it must be called inside a RowScope. The last is a close icon whose content
 * description comes from a string resource. The other four call the screen with a prepared
 * FacilityGroupSelectorUiState: two with Success and fake group trees, one with Loading and one
 * with Error. Each lambda is stored once in a val, so every read of a property returns the same
 * instance.
 */
package com.cybozu.garoon.mobile.feature.schedule.facility_group_selector

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.cybozu.garoon.mobile.core.designsystem.R as CoreR
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.feature.schedule.fake.createFakeFacilityGroupTree
import com.cybozu.garoon.mobile.strings.R

import java.io.IOException

/**
 * Both Success samples build the same shape. Group1 (id "1") has expand = true and holds children
 * "11" and "12", and Group2 (id "2") sits beside it at the root. In longNameLambda, child "12" is
 * named with a four-character string repeated 100 times, giving 400 characters. twoGroupsLambda
 * passes as selectedFacilityGroup a tree from a second createFakeFacilityGroupTree call with id
 * "11" and name "Group1-1". The loading, error and long-name lambdas pass null instead. The error
 * sample wraps a new IOException with no message in GaroonUiError.General.
 */
internal object ComposableSingletonsFacilityGroupSelectorKt {
    /**
     * FacilityGroupSelectorScreenのタイトルに使う関数を定義する。
     */
    internal val titleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.facility_group_selector_title),
        )
    }

    /**
     * FacilityGroupSelectorScreenの適用ボタンに使う関数を定義する。
     */
    internal val applyButtonLambda:
        @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(id = R.string.selector_apply_button_label),
                style = MaterialTheme.typography.labelLarge,
            )
        }

    /**
     * FacilityGroupSelectorScreenの閉じるアイコンに使う関数を定義する。
     */
    internal val closeIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = CoreR.drawable.close_24px),
            contentDescription = stringResource(id = R.string.selector_close_button_content_description),
        )
    }

    /**
     * Group1-1を選択した状態のFacilityGroupSelectorScreenを表示する関数を定義する。
     */
    internal val twoGroupsLambda: @Composable () -> Unit = {
        FacilityGroupSelectorScreen(
            FacilityGroupSelectorUiState.Success(
                listOf(
                    createFakeFacilityGroupTree(
                        id = UiFacilityGroupId("1"),
                        name = "Group1",
                        expand = true,
                        childTrees = listOf(
                            createFakeFacilityGroupTree(
                                id = UiFacilityGroupId("11"),
                                name = "Group1-1",
                            ),
                            createFakeFacilityGroupTree(
                                id = UiFacilityGroupId("12"),
                                name = "Group1-2",
                            ),
                        ),
                    ),
                    createFakeFacilityGroupTree(
                        id = UiFacilityGroupId("2"),
                        name = "Group2",
                    ),
                ),
            ),
            selectedFacilityGroup = createFakeFacilityGroupTree(
                id = UiFacilityGroupId("11"),
                name = "Group1-1",
            ),
        )
    }

    /**
     * 長い名前の施設グループを含むFacilityGroupSelectorScreenを表示する関数を定義する。
     */
    internal val longNameLambda: @Composable () -> Unit = {
        FacilityGroupSelectorScreen(
            FacilityGroupSelectorUiState.Success(
                listOf(
                    createFakeFacilityGroupTree(
                        id = UiFacilityGroupId("1"),
                        name = "Group1",
                        expand = true,
                        childTrees = listOf(
                            createFakeFacilityGroupTree(
                                id = UiFacilityGroupId("11"),
                                name = "Group1-1",
                            ),
                            createFakeFacilityGroupTree(
                                id = UiFacilityGroupId("12"),
                                name = "長い名前".repeat(100),
                            ),
                        ),
                    ),
                    createFakeFacilityGroupTree(
                        id = UiFacilityGroupId("2"),
                        name = "Group2",
                    ),
                ),
            ),
            selectedFacilityGroup = null,
        )
    }

    /**
     * 読み込み中のFacilityGroupSelectorScreenを表示する関数を定義する。
     */
    internal val loadingLambda: @Composable () -> Unit = {
        FacilityGroupSelectorScreen(
            FacilityGroupSelectorUiState.Loading,
            selectedFacilityGroup = null,
        )
    }

    /**
     * エラー時のFacilityGroupSelectorScreenを表示する関数を定義する。
     */
    internal val errorLambda: @Composable () -> Unit = {
        FacilityGroupSelectorScreen(
            FacilityGroupSelectorUiState.Error(GaroonUiError.General(IOException())),
            selectedFacilityGroup = null,
        )
    }
}
