package com.cybozu.garoon.mobile.core.model

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import kotlinx.serialization.Serializable

@Serializable
sealed class ScheduleAccessEvaluateInfo : AccessEvaluateInfo {
    @Serializable
    data object ReadAdd : ScheduleAccessEvaluateInfo() {
        override val params = Params(
            action = Action.Multiple(listOf("read", "add")),
            name = "schedule",
        )
    }

    @Serializable
    data object Read : ScheduleAccessEvaluateInfo() {
        override val params = Params(
            action = Action.Multiple(listOf("read")),
            name = "schedule",
        )
    }

    @Serializable
    data class Mention(
        val eventId: ScheduleEventId,
    ) : ScheduleAccessEvaluateInfo() {
        /**
         * Scopes the read check to a single event, sending kind and the event id as text.
         */
        override val params = Params(
            action = Action.Multiple(listOf("read")),
            name = "schedule",
            kind = "mention",
            eventId = eventId.value.toString(),
        )
    }

    override val name = "schedule"
}
