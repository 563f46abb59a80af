/*
 * Turns an access-evaluation request, a name plus parameters, into a JSON string. toJsonString
 * maps the params to a surrogate in which the action becomes a plain JSON value, pairs it with the
 * name, and encodes both with one shared Json instance.
 */
package com.cybozu.garoon.mobile.core.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

@Serializable
sealed interface AccessEvaluateInfo {
    val name: String
    val params: Params

    fun toJsonString(): String = json.encodeToString(
        AccessEvaluateInfoSurrogate.serializer(),
        AccessEvaluateInfoSurrogate(
            name,
            params.toParamsSurrogate()
        )
    )

    @Serializable
    data class Params(
        val action: Action,
        val appId: String,
        val categoryId: String? = null,
        val eventId: String? = null,
        val feature: String? = null,
    )

    @Serializable
    sealed interface Action {
        @Serializable
        data class Single(val value: String) : Action

        @Serializable
        data class Multiple(val value: List<String>) : Action
    }

    companion object {
        /**
         * With explicitNulls off, unset categoryId, eventId or feature are left out of the output
         * rather than written as null.
         */
        private val json = Json { explicitNulls = false }
    }
}

internal fun AccessEvaluateInfo.Params.toParamsSurrogate(): ParamsSurrogate {
    // Flattens the action, so Single("view") encodes as "view" and Multiple(listOf("a", "b")) as
    // ["a","b"], with no wrapper object or type tag.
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
