/*
 * Models the loading of my-select groups as a sealed set of states. Each state fixes whether that
 * section is shown: it is shown while loading and after success, and hidden before loading starts
 * and on error.
 */
package com.cybozu.garoon.mobile.feature.user_selector

import com.cybozu.garoon.mobile.core.model.MySelectGroup
import com.cybozu.garoon.mobile.core.ui.GaroonUiError

sealed interface SelectableMemberGroups {
    val shouldShowMySelectGroups: Boolean

    data object Initial : SelectableMemberGroups {
        override val shouldShowMySelectGroups = false
    }

    data object Loading : SelectableMemberGroups {
        override val shouldShowMySelectGroups = true
    }

    data class Success(val mySelectGroups: List<MySelectGroup>) : SelectableMemberGroups {
        override val shouldShowMySelectGroups = true
    }

    data class Error(val error: GaroonUiError) : SelectableMemberGroups {
        override val shouldShowMySelectGroups = false
    }
}
