package com.cybozu.garoon.mobile.core.model

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

internal fun AccessEvaluateInfo.Params.toParamsSurrogate(): ParamsSurrogate {
    // A single action becomes one JSON primitive and multiple actions a JSON array of primitives,
    // so the surrogate can serialize either shape.
    val encodePrimitiveAction: JsonElement = when (val currentAction = action) {
        is AccessEvaluateInfo.Action.Single -> JsonPrimitive(currentAction.value)
        is AccessEvaluateInfo.Action.Multiple -> JsonArray(currentAction.value.map { JsonPrimitive(it) })
    }
    return ParamsSurrogate(
        action = encodePrimitiveAction,
        appId = appId,
        categoryId = categoryId,
        eventId = eventId,
        feature = feature,
    )
}
