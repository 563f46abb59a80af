/*
 * Keeps composable lambdas for the facility selector as fields of a single object, so each is
 * built once and the same instance is reused on every read. Most are small slot contents: icons
 * for search, clear, add, remove and close, the facility-group dropdown label, a centered progress
 * spinner, the apply-button label and an empty block. The last four render FacilitySelectorScreen
 * with a fixed FacilitySelectorUiState built from createFakeFacility and toUiFacility. They vary
 * the title, the facility load result, the separate facility list and the trailing flag. Their
 * onAction ignores every action and is wrapped in remember so one instance survives recomposition.
 */
package com.cybozu.garoon.mobile.feature.facility_selector

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.cybozu.garoon.mobile.core.designsystem.R as CoreDesignSystemR
import com.cybozu.garoon.mobile.core.model.fake.createFakeFacility
import com.cybozu.garoon.mobile.core.model.schedule.FacilityId
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.strings.R

import java.io.IOException

/**
 * Fields are initialized together on first access and then shared.
 */
internal object ComposableSingletonsFacilitySelectorScreenKt {
    /**
     * Search icon, labeled for accessibility through its content description.
     */
    internal val searchIcon = @Composable {
        Icon(
            painter = painterResource(CoreDesignSystemR.drawable.search_24px),
            contentDescription = stringResource(R.string.selector_search_content_description)
        )
    }

    /**
     * Uses the same cancel drawable as the remove icon below, so only the content description
     * tells the two apart for screen readers.
     */
    internal val clearIcon = @Composable {
        Icon(
            painter = painterResource(CoreDesignSystemR.drawable.cancel_24px),
            contentDescription = stringResource(R.string.selector_clear_button_content_description)
        )
    }

    /**
     * Resolves the dropdown's initial label string at composition time.
     */
    internal val facilityGroupDropdownLabel = @Composable {
        Text(stringResource(R.string.facility_selector_facility_group_dropdown_initial_label))
    }

    /**
     * fillMaxWidth with center alignment puts the spinner in the horizontal middle of the
     * available width, while the height only wraps the indicator.
     */
    internal val loadingIndicator = @Composable {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    }

    /**
     * Add icon. The description is the only text a screen reader gets for it.
     */
    internal val addIcon = @Composable {
        Icon(
            painter = painterResource(CoreDesignSystemR.drawable.add_circle_24px),
            contentDescription = stringResource(R.string.selector_add_content_description)
        )
    }

    /**
     * Remove icon, sharing the cancel drawable with the clear icon above.
     */
    internal val removeIcon = @Composable {
        Icon(
            painter = painterResource(CoreDesignSystemR.drawable.cancel_24px),
            contentDescription = stringResource(R.string.selector_remove_content_description)
        )
    }

    /**
     * The RowScope receiver lets this be passed as the content of a row-based slot such as a
     * button.
     */
    internal val applyButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.selector_apply_button_label),
            style = MaterialTheme.typography.labelLarge
        )
    }

    internal val closeIcon = @Composable {
        Icon(
            painter = painterResource(CoreDesignSystemR.drawable.close_24px),
            contentDescription = stringResource(R.string.selector_close_button_content_description)
        )
    }

    /**
     * Draws nothing, for a composable slot that must be filled but should stay empty.
     */
    internal val emptySlot = @Composable {}

    /**
     * The load result holds three facilities, with 1 and 3 flagged selected. The separate list
     * argument holds Facility1 flagged selected and Facility2 flagged not, so each list carries
     * its own isSelected flags.
     */
    internal val screenPreview = @Composable {
        FacilitySelectorScreen(
            uiState = FacilitySelectorUiState(
                R.string.facility_selector_from_confirm_title,
                "",
                SelectableFacilities.Success(
                    facilities = listOf(
                        createFakeFacility(
                            id = FacilityId("1"),
                            name = "Facility1",
                        ).toUiFacility(available = true),
                        createFakeFacility(
                            id = FacilityId("2"),
                            name = "Facility2",
                        ).toUiFacility(available = false),
                        createFakeFacility(
                            id = FacilityId("3"),
                            name = "Facility3",
                        ).toUiFacility(available = true),
                    )
                ),
                listOf(
                    createFakeFacility(
                        id = FacilityId("1"),
                        name = "Facility1",
                    ).toUiFacility(available = true),
                    createFakeFacility(
                        id = FacilityId("2"),
                        name = "Facility2",
                    ).toUiFacility(available = false),
                ),
                null,
                SelectableMySelectFacilityGroups.Initial,
                null,
                null,
                false,
            ),
            onAction = remember { { } }
        )
    }

    /**
     * Both loaded facilities are flagged selected while the separate list argument is empty,
     * showing the two lists are filled independently.
     */
    internal val emptySelectedPreview = @Composable {
        FacilitySelectorScreen(
            uiState = FacilitySelectorUiState(
                R.string.facility_selector_from_confirm_title,
                "",
                SelectableFacilities.Success(
                    facilities = listOf(
                        createFakeFacility(
                            id = FacilityId("1"),
                            name = "Facility1",
                        ).toUiFacility(available = true),
                        createFakeFacility(
                            id = FacilityId("2"),
                            name = "Facility2",
                        ).toUiFacility(available = true),
                    )
                ),
                emptyList(),
                null,
                SelectableMySelectFacilityGroups.Initial,
                null,
                null,
                false,
            ),
            onAction = remember { { } }
        )
    }

    /**
     * This is the only sample that uses the registry title and sets the trailing flag to true,
     * with one facility in both the load result and the list.
     */
    internal val loadingSelectedPreview = @Composable {
        FacilitySelectorScreen(
            uiState = FacilitySelectorUiState(
                R.string.facility_selector_from_registry_title,
                "",
                SelectableFacilities.Success(
                    facilities = listOf(
                        createFakeFacility(
                            id = FacilityId("1"),
                            name = "Facility1",
                        ).toUiFacility(available = true),
                    ),
                ),
                listOf(
                    createFakeFacility(
                        id = FacilityId("1"),
                        name = "Facility1",
                    ).toUiFacility(available = true),
                ),
                null,
                SelectableMySelectFacilityGroups.Initial,
                null,
                null,
                true,
            ),
            onAction = remember { { } }
        )
    }

    /**
     * Loading facilities failed with an IOException, yet the list argument still holds two
     * selected facilities, showing that list can be filled even when the load fails.
     */
    internal val errorPreview = @Composable {
        FacilitySelectorScreen(
            uiState = FacilitySelectorUiState(
                R.string.facility_selector_from_confirm_title,
                "",
                SelectableFacilities.Error(
                    searchError = GaroonUiError.General(IOException()),
                ),
                listOf(
                    createFakeFacility(
                        id = FacilityId("1"),
                        name = "Facility1",
                    ).toUiFacility(available = true),
                    createFakeFacility(
                        id = FacilityId("2"),
                        name = "Facility2",
                    ).toUiFacility(available = true),
                ),
                null,
                SelectableMySelectFacilityGroups.Initial,
                null,
                null,
                false,
            ),
            onAction = remember { { } }
        )
    }
}
