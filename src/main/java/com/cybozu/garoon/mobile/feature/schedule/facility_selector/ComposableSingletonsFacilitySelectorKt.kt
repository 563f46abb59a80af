/*
 * Holds shared composable lambdas for the facility selector: icons that pair a design-system
 * drawable with a localized content description, the apply button's label, an empty slot, and two
 * previews. Because they are top-level vals, each lambda is created once and reused by every
 * caller. The previews call FacilitySelector with fake facilities: one with a loaded list of four
 * of which two are already chosen, the other with an Error state that wraps an IOException, so
 * both the list and the failure layouts can be viewed.
 */
package com.cybozu.garoon.mobile.feature.schedule.facility_selector

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.cybozu.garoon.mobile.core.model.schedule.FacilityId
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.feature.schedule.fake.createFakeUiFacility

import java.io.IOException

/**
 * The content description lets screen readers announce the icon, because the icon carries no
 * visible text of its own.
 */
internal val searchIcon: @Composable () -> Unit = {
  Icon(painter = painterResource(id = com.cybozu.garoon.mobile.core.designsystem.R.drawable.search_24px),
      contentDescription = stringResource(id = com.cybozu.garoon.mobile.strings.R.string.selector_search_content_description))
}

/**
 * Uses the same cancel_24px drawable as removeIcon; only the content description tells the two
 * actions apart, so a change to one drawable does not carry over to the other.
 */
internal val clearIcon: @Composable () -> Unit = {
  Icon(painter = painterResource(id = com.cybozu.garoon.mobile.core.designsystem.R.drawable.cancel_24px),
      contentDescription = stringResource(id = com.cybozu.garoon.mobile.strings.R.string.selector_clear_button_content_description))
}

/**
 * Shares its drawable with clearIcon, but its own string resource keeps the accessibility label
 * distinct.
 */
internal val removeIcon: @Composable () -> Unit = {
  Icon(painter = painterResource(id = com.cybozu.garoon.mobile.core.designsystem.R.drawable.cancel_24px),
      contentDescription = stringResource(id = com.cybozu.garoon.mobile.strings.R.string.selector_remove_content_description))
}

internal val addIcon: @Composable () -> Unit = {
  Icon(painter = painterResource(id = com.cybozu.garoon.mobile.core.designsystem.R.drawable.add_circle_24px),
      contentDescription = stringResource(id = com.cybozu.garoon.mobile.strings.R.string.selector_add_content_description))
}

/**
 * The RowScope receiver matches the content slot of a Material3 Button, so this lambda can be
 * passed straight in as the button's content.
 */
internal val applyButtonLabel: @Composable RowScope.() -> Unit = {
  Text(text = stringResource(id = com.cybozu.garoon.mobile.strings.R.string.selector_apply_button_label),
      style = MaterialTheme.typography.labelLarge)
}

/**
 * Uses close_24px, not the cancel icon, with its own close-button description.
 */
internal val closeIcon: @Composable () -> Unit = {
  Icon(painter = painterResource(id = com.cybozu.garoon.mobile.core.designsystem.R.drawable.close_24px),
      contentDescription = stringResource(id = com.cybozu.garoon.mobile.strings.R.string.selector_close_button_content_description))
}

/**
 * Draws nothing, for slots whose parameter must be a composable lambda but should stay empty.
 */
internal val emptyContent: @Composable () -> Unit = {
}

// Preview: selector with a loaded facility list and two facilities already chosen
internal val successPreview: @Composable () -> Unit = {
  FacilitySelector(stringResource(id = com.cybozu.garoon.mobile.strings.R.string.facility_selector_from_confirm_title),
      "",
      SelectableFacilities.Success(listOf(createFakeUiFacility(
          id = FacilityId(value = "1"),
          name = "Facility1"), createFakeUiFacility(
          id = FacilityId(value = "2"),
          name = "Facility2"), createFakeUiFacility(
          id = FacilityId(value = "3"),
          name = "Facility3"), createFakeUiFacility(
          id = FacilityId(value = "4"),
          name = "Facility4"))),
      listOf(createFakeUiFacility(
          id = FacilityId(value = "1"),
          name = "Facility1"), createFakeUiFacility(
          id = FacilityId(value = "2"),
          name = "Facility2")),
      null,
      true,
      false,
      false,
      {
      })
}

// Preview: selector whose facility list failed to load
internal val errorPreview: @Composable () -> Unit = {
  FacilitySelector(stringResource(id = com.cybozu.garoon.mobile.strings.R.string.facility_selector_from_confirm_title),
      "",
      SelectableFacilities.Error(GaroonUiError.General(IOException())),
      listOf(createFakeUiFacility(
          id = FacilityId(value = "1"),
          name = "Facility1"), createFakeUiFacility(
          id = FacilityId(value = "2"),
          name = "Facility2")),
      null,
      true,
      false,
      true,
      {
      })
}
