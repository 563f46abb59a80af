@file:Suppress(
    "ktlint:standard:property-naming",
    "TooManyFunctions",
    "UtilityClassWithPublicConstructor"
)

package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.core.model.fake.createFakeFacility
import com.cybozu.garoon.mobile.core.model.schedule.FacilityId

/**
 * Compose Lambda singletons for internal use.
 *
 * This class stores composable lambdas as properties so they are not recreated every time
 * a composable is called. Each lambda represents a @Composable function that can be invoked
 * directly.
 */
object ComposableSingletonsScheduleFacilities {
    internal val iconLambda =
        @Composable {
            // A null content description marks the icon as decorative, so accessibility services
            // skip it.
            Icon(
                painter = painterResource(
                    R.drawable.chair_alt_24px
                ),
                contentDescription = null
            )
        }
    internal val emptyFacilitiesLambda =
        @Composable {
            // Covers the empty case, where no facilities are passed.
            ScheduleFacilities(
                facilities = emptyList()
            )
        }

    internal val facilitiesLambda =
        @Composable {
            ScheduleFacilities(
                facilities = List(size = 3) {
                    createFakeFacility(
                        FacilityId(value = it.toString()),
                        "Facility $it"
                    )
                }
            )
        }
}
