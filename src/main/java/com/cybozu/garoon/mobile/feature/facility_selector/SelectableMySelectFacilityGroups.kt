/*
 * Tracks the loading of a MySelectFacilityGroup list as four states, each fixing whether that list
 * is shown.
 */
package com.cybozu.garoon.mobile.feature.facility_selector

import com.cybozu.garoon.mobile.core.model.schedule.MySelectFacilityGroup
import com.cybozu.garoon.mobile.core.ui.GaroonUiError

sealed interface SelectableMySelectFacilityGroups {
    /**
     * Only Loading and Success return true, so the list stays hidden before any load starts and
     * after an error.
     */
    val shouldShowMySelectFacilityGroups: Boolean

    data object Initial : SelectableMySelectFacilityGroups {
        override val shouldShowMySelectFacilityGroups = false
    }

    data object Loading : SelectableMySelectFacilityGroups {
        override val shouldShowMySelectFacilityGroups = true
    }

    /**
     * The loaded groups are kept as given, so this list may be empty.
     */
    data class Success(
        val facilityGroups: List<MySelectFacilityGroup>,
    ) : SelectableMySelectFacilityGroups {
        override val shouldShowMySelectFacilityGroups = true
    }

    data class Error(
        val error: GaroonUiError
    ) : SelectableMySelectFacilityGroups {
        override val shouldShowMySelectFacilityGroups = false
    }
}
