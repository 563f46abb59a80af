/*
 * Defines the schedule app's access checks as serializable variants, each supplying the parameters
 * for one access evaluation: read and add together, read alone, or read scoped to a single event
 * through the mention feature. All variants share the name declared once on the sealed base.
 */
package com.cybozu.garoon.mobile.core.model

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import kotlinx.serialization.Serializable

@Serializable
sealed class ScheduleAccessEvaluateInfo : AccessEvaluateInfo {
    @Serializable
    data object ReadAdd : ScheduleAccessEvaluateInfo() {
        override val params = AccessEvaluateInfo.Params(
            action = AccessEvaluateInfo.Action.Multiple(listOf("read", "add")),
            appId = "schedule",
        )
    }

    @Serializable
    data object Read : ScheduleAccessEvaluateInfo() {
        override val params = AccessEvaluateInfo.Params(
            action = AccessEvaluateInfo.Action.Multiple(listOf("read")),
            appId = "schedule",
        )
    }

    @Serializable
    data class Mention(
        val eventId: ScheduleEventId,
    ) : ScheduleAccessEvaluateInfo() {
        /**
         * Scopes the read check to a single event, sending the mention feature and the event id as
         * text.
         */
        override val params = AccessEvaluateInfo.Params(
            action = AccessEvaluateInfo.Action.Multiple(listOf("read")),
            appId = "schedule",
            feature = "mention",
            eventId = eventId.value.toString(),
        )
    }

    /**
     * Shared by every variant, since none of them overrides it.
     */
    override val name = "schedule"
}
