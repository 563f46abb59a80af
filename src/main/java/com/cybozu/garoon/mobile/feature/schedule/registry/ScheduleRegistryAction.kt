/*
 * Defines the closed set of intents that the registry UI sends to its caller, so a `when` over
 * them can be checked for exhaustiveness.
 */
package com.cybozu.garoon.mobile.feature.schedule.registry

sealed interface ScheduleRegistryAction {
    data object OnUserSelectorNavigate : ScheduleRegistryAction

    data object OnFacilitySelectorNavigate : ScheduleRegistryAction

    /**
     * onDiscard defaults to an empty lambda, so the sender may omit it.
     */
    data class OnFinish(
        val onDiscard: () -> Unit = {},
    ) : ScheduleRegistryAction

    data class OnExpandChange(val isExpand: Boolean) : ScheduleRegistryAction

    data class OnRegister(val scheduleInput: ScheduleInput) : ScheduleRegistryAction

    data class OnInputChange(val scheduleInput: ScheduleInput) : ScheduleRegistryAction
}
