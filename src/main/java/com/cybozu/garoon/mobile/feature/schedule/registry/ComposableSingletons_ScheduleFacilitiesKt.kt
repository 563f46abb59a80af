/*
 * Holds stored composable lambdas that render ScheduleFacilities with an empty list and with three
 * fake facilities. It also holds a chair icon drawn from a design system drawable.
 */
package com.cybozu.garoon.mobile.feature.schedule.registry

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.feature.schedule.facility_selector.UiFacility
import com.cybozu.garoon.mobile.feature.schedule.fake.createFakeUiFacility

public object ComposableSingletons_ScheduleFacilitiesKt {
  public val emptyFacilities: @Composable() () -> Unit =
      {
        ScheduleFacilities(facilities = emptyList())
      }

  /**
   * The three separate createFakeUiFacility calls give a list of three entries.
   */
  public val sampleFacilities: @Composable() () -> Unit =
      {
        ScheduleFacilities(
          facilities = listOf<UiFacility>(createFakeUiFacility(), createFakeUiFacility(), createFakeUiFacility())
        )
      }

  /**
   * A null contentDescription leaves the icon without an accessibility label, so screen readers
   * treat it as decorative.
   */
  public val facilityIcon: @Composable() () -> Unit =
      {
        Icon(painter = painterResource(id = R.drawable.chair_alt_24px),
            contentDescription = null)
      }
}
