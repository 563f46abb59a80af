/*
 * A micro survey response: either a chosen answer or a postponement.
 */
package com.cybozu.garoon.mobile.core.model.micro_survey

sealed class MicroSurveyAction {
  data class Answered(val choice: MicroSurvey.MultipleChoice.Choice) : MicroSurveyAction()
  object Postponed : MicroSurveyAction()
}
