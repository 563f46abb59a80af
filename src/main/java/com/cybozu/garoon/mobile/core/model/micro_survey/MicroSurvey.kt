/*
 * Models micro surveys decoded from JSON, each a single multiple-choice question with keyed
 * choices; equality and hashing use only the id, so surveys sharing an id count as one in sets and
 * maps.
 */
package com.cybozu.garoon.mobile.core.model.micro_survey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class MicroSurvey(
    val id: String,
    val multipleChoice: MultipleChoice,
) {

    // Surveys are identified by their id alone.
    override fun equals(other: Any?): Boolean = id == (other as? MicroSurvey)?.id

    override fun hashCode(): Int = id.hashCode()

    companion object {

        // Input must be a JSON array; the default Json throws on unknown keys.
        fun fromJson(json: String) = Json.decodeFromString<List<MicroSurvey>>(json)
    }

    @Serializable
    data class MultipleChoice(
        val text: String,
        val choices: List<Choice>,
    ) {
        @Serializable
        enum class Position {

            @SerialName("start")
            Start,

            @SerialName("random")
            Random,

            @SerialName("last")
            Last,
        }

        @Serializable
        data class Choice(
            val label: String,
            val key: String,
            val position: Position? = null,
        )
    }
}
