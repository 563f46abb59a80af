/*
 * Wraps a HomeApplication in one of a closed set of variants, and each variant fixes whether it
 * counts as developing.
 */
package com.cybozu.garoon.mobile.core.model.home

sealed interface HomeAvailableApplication {
    val homeApplication: HomeApplication
    val isDeveloping: Boolean

    /**
     * HasName is the only variant that carries a name string alongside its application.
     */
    data class HasName(
        val name: String,
        override val homeApplication: HomeApplication,
    ) : HomeAvailableApplication {
        override val isDeveloping: Boolean get() = false
    }

    data class ScheduleConfirm(
        override val homeApplication: HomeApplication,
    ) : HomeAvailableApplication {
        override val isDeveloping: Boolean get() = false
    }

    data class PCView(
        override val homeApplication: HomeApplication,
    ) : HomeAvailableApplication {
        override val isDeveloping: Boolean get() = false
    }

    data class ScheduleNative(
        override val homeApplication: HomeApplication,
    ) : HomeAvailableApplication {
        /**
         * ScheduleNative is the only variant whose isDeveloping is true.
         */
        override val isDeveloping: Boolean get() = true
    }

    data object EditApplications : HomeAvailableApplication {
        /**
         * This singleton is always tied to HomeApplication.EditApplications, so it takes no
         * constructor argument.
         */
        override val homeApplication: HomeApplication = HomeApplication.EditApplications
        override val isDeveloping: Boolean get() = false
    }
}
