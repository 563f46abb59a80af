package com.cybozu.garoon.mobile.core.model.micro_survey

import kotlin.random.Random

sealed class MicroSurveyState {
  object Empty : MicroSurveyState()
  data class Question(
    val microSurvey: MicroSurvey,
    val deviceId: String,
  ) : MicroSurveyState() {
    /**
     * Computed once at construction, so the order stays fixed while this state lives.
     */
    val orderedChoices: List<MicroSurvey.MultipleChoice.Choice> = run {
      val choices = microSurvey.multipleChoice.choices

      /**
       * The seed is derived from the device id and the survey id, so the shuffled order stays
       * the same for a given device and survey.
       * Start choices come first, Last choices come last, and the rest are shuffled in between.
       */

      val random = Random((deviceId + ':' + microSurvey.id).hashCode().toLong())

      val starts = choices.filter { it.position == MicroSurvey.MultipleChoice.Position.Start }
      val lasts = choices.filter { it.position == MicroSurvey.MultipleChoice.Position.Last }
      // Choices with no position are shuffled together with Random ones.
      val shuffles = choices.filter {
        it.position == null || it.position == MicroSurvey.MultipleChoice.Position.Random
      }.shuffled(random)

      // Filtering keeps Start and Last choices in their original relative order.
      starts + shuffles + lasts
    }
  }
}
