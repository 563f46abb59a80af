/*
 * A serializable application entry pairing a name with an enum code, where each enum constant
 * carries its lowercase string form.
 */
package com.cybozu.garoon.mobile.core.model.application

import kotlinx.serialization.Serializable

@Serializable
data class AvailableApplication(
  val code: Code,
  val name: String
) {
  @Serializable
  enum class Code(val code: String) {
    Schedule("schedule"),
    Bulletin("bulletin"),
    Mail("mail"),
    Message("message"),
    Space("space"),
    Workflow("workflow"),
    Report("report"),
    Cabinet("cabinet"),
    Memo("memo"),
    PhoneMessage("phonemessage"),
    TimeCard("timecard"),
    Todo("todo"),
    Address("address"),
    Star("star"),
    Link("link"),
    Notification("notification"),
    Favour("favour");

    companion object {
      /**
       * Matches exactly and case-sensitively, so "Schedule" returns null while "schedule" returns
       * Schedule.
       */
      fun from(code: String) = entries.find { it.code == code }
    }
  }
}

/**
 * Returns the name of the first entry with this code, or null if there is none; later duplicates
 * are ignored.
 */
fun List<AvailableApplication>.getName(code: AvailableApplication.Code): String? {
  return firstOrNull {
    it.code == code
  }?.name
}
